/*
 * Exposes the phone-binding screen's inputs and buttons as final fields for screen code.
 * BindPhoneBinding fills them from layout slots: slot 5 becomes bindButton, 3 getCodeButton, 2
 * codeEdit, 1 phoneEdit and 4 passwordEdit.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public abstract class BindPhoneBaseBinding extends ViewDataBinding {

  @NonNull
  public final Button bindButton;
  @NonNull
  public final TextView getCodeButton;
  @NonNull
  public final EditText codeEdit;
  @NonNull
  public final EditText phoneEdit;
  @NonNull
  public final EditText passwordEdit;

  /**
   * Three of the parameters are EditTexts, so the caller's argument order decides which input each
   * field names.
   */
  protected BindPhoneBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                             Button bindButton, TextView getCodeButton, EditText codeEdit, EditText phoneEdit,
                             EditText passwordEdit) {
    super(bindingComponent, root, localFieldCount);
    this.bindButton = bindButton;
    this.getCodeButton = getCodeButton;
    this.codeEdit = codeEdit;
    this.phoneEdit = phoneEdit;
    this.passwordEdit = passwordEdit;
  }
}
