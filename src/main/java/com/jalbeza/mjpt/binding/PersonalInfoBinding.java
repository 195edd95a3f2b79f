/*
 * Holds the views of a personal info screen as public final fields: a NiceImageView portrait, a QR
 * image, three texts and the LinearLayout container. The constructor forwards the binding
 * component, root and observable field count to ViewDataBinding, then stores each view.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbeza.mjpt.views.NiceImageView;

public abstract class PersonalInfoBinding extends ViewDataBinding {
  @NonNull
  public final NiceImageView portraitImage;

  @NonNull
  public final ImageView qrImage;

  /**
   * PersonalInfoBindingImpl fills this field with slot 0, which is the layout's root view itself.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView tipsText;

  protected PersonalInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount,
      NiceImageView portraitImage, ImageView qrImage, LinearLayout container, TextView nameText,
      TextView phoneText, TextView tipsText) {
    super(bindingComponent, root_, localFieldCount);
    this.portraitImage = portraitImage;
    this.qrImage = qrImage;
    this.container = container;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.tipsText = tipsText;
  }
}
