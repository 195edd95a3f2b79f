/*
 * Abstract data binding for the rename screen that exposes one nickname EditText, assigned once by
 * the constructor after the base ViewDataBinding is set up.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

/**
 * Holds the nickname input of the rename screen.
 */
public abstract class ModifyNameBinding extends ViewDataBinding {
  @NonNull
  public final EditText nameInput;

  protected ModifyNameBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      EditText nameInput) {
    super(bindingComponent, root_, localFieldCount);
    this.nameInput = nameInput;
  }
}
