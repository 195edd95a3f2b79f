/*
 * Holds the button found in a confirm-button layout as a public final field, set once after
 * ViewDataBinding is initialized with the given component, root and tracked-field count.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

public abstract class ConfirmButtonBindingBase extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;

    protected ConfirmButtonBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button confirmButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
    }

}
