/*
 * Holds the views of a user center screen as public final fields: six LinearLayout rows, an exit
 * TextView, a portrait image, and the name and phone texts. The constructor forwards the binding
 * component, root and observable field count to ViewDataBinding and stores every view.
 * UserCenterBindingImpl supplies these views from an eleven-slot mapped array.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class UserCenterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addressRow;

  /**
   * This is a TextView, not a Button, and it is filled from bt_exit.
   */
  @NonNull
  public final TextView exitButton;

  @NonNull
  public final LinearLayout headPortraitRow;

  @NonNull
  public final LinearLayout nameRow;

  @NonNull
  public final LinearLayout phoneRow;

  @NonNull
  public final LinearLayout pwdRow;

  @NonNull
  public final LinearLayout qrRow;

  @NonNull
  public final ImageView portraitImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  protected UserCenterBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount,
      LinearLayout addressRow, TextView exitButton, LinearLayout headPortraitRow,
      LinearLayout nameRow, LinearLayout phoneRow, LinearLayout pwdRow, LinearLayout qrRow,
      ImageView portraitImage, TextView nameText, TextView phoneText) {
    super(bindingComponent, root_, localFieldCount);
    this.addressRow = addressRow;
    this.exitButton = exitButton;
    this.headPortraitRow = headPortraitRow;
    this.nameRow = nameRow;
    this.phoneRow = phoneRow;
    this.pwdRow = pwdRow;
    this.qrRow = qrRow;
    this.portraitImage = portraitImage;
    this.nameText = nameText;
    this.phoneText = phoneText;
  }
}
