package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Exposes a title text and a content LinearLayout for its layout.
 */
public abstract class LoginMethodsBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Views are passed by position, title first and content second.
   */
  protected LoginMethodsBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount,
      TextView titleText, LinearLayout contentLayout) {
    super(bindingComponent, root_, localFieldCount);
    this.titleText = titleText;
    this.contentLayout = contentLayout;
  }
}
