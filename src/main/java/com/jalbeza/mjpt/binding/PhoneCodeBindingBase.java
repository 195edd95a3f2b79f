/*
 * Exposes the confirm and get-code buttons and the code and phone fields of the phone verification
 * layout as public final fields. Two arguments are Buttons and two are EditTexts, so a swapped
 * pair still type-checks; the subclass must pass them in exactly this order. The fields are
 * assigned after the ViewDataBinding superclass is initialized.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public abstract class PhoneCodeBindingBase extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Button getCodeButton;
    @NonNull
    public final EditText codeEditText;
    @NonNull
    public final EditText phoneEditText;

    protected PhoneCodeBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button confirmButton
            , Button getCodeButton
            , EditText codeEditText
            , EditText phoneEditText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.getCodeButton = getCodeButton;
        this.codeEditText = codeEditText;
        this.phoneEditText = phoneEditText;
    }

}
