package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Exposes the other-login text and the WeChat login LinearLayout of the WeChat login screen.
 */
public abstract class LoginMethodsBinding extends ViewDataBinding {
  @NonNull
  public final TextView otherLoginButton;

  @NonNull
  public final LinearLayout wechatLoginLayout;

  /**
   * Views are passed by position, other login first and WeChat login second.
   */
  protected LoginMethodsBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount,
      TextView otherLoginButton, LinearLayout wechatLoginLayout) {
    super(bindingComponent, root_, localFieldCount);
    this.otherLoginButton = otherLoginButton;
    this.wechatLoginLayout = wechatLoginLayout;
  }
}
