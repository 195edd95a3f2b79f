/*
 * Exposes the login screen's views as final fields, so screen code reaches them without looking
 * them up. ActivityLoginBindingImpl passes layout slots in constructor order, not slot order:
 * loginButton is slot 3, the two links are slots 5 and 4, and the phone and password inputs are
 * slots 1 and 2.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Holds the views of the password login screen: phone and password inputs, the login button and
 * the register and forgotten-password links.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView modifyPwdButton;

  @NonNull
  public final TextView registerButton;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final EditText passwordEdit;

  /**
   * modifyPwdButton and registerButton are both TextViews, so swapping those two arguments would
   * not be caught when compiling.
   */
  protected ActivityLoginBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      Button loginButton,
      TextView modifyPwdButton,
      TextView registerButton,
      EditText phoneEdit,
      EditText passwordEdit) {
    super(bindingComponent, root_, localFieldCount);
    this.loginButton = loginButton;
    this.modifyPwdButton = modifyPwdButton;
    this.registerButton = registerButton;
    this.phoneEdit = phoneEdit;
    this.passwordEdit = passwordEdit;
  }
}
