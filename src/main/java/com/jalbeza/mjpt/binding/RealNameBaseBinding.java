/*
 * Keeps a submit button and two edit texts as public final fields, set once by the constructor
 * after ViewDataBinding's own setup. The idCardEdit argument comes before realNameEdit, so a
 * subclass must pass them in that order.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public abstract class RealNameBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button submitButton;
    @NonNull
    public final EditText idCardEdit;
    @NonNull
    public final EditText realNameEdit;

    protected RealNameBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                                  int localFieldCount, Button submitButton, EditText idCardEdit, EditText realNameEdit) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.idCardEdit = idCardEdit;
        this.realNameEdit = realNameEdit;
    }
}
