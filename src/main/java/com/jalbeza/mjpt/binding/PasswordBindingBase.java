/*
 * Holds the confirm button and the password field of the password layout as public final fields.
 * ViewDataBinding is initialized first with the component, root and tracked-field count. Each
 * field is then set once from the argument in the same position.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public abstract class PasswordBindingBase extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final EditText passwordEditText;

    protected PasswordBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button confirmButton
            , EditText passwordEditText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.passwordEditText = passwordEditText;
    }

}
