/*
 * Gives callers direct, typed access to the views of a form with a radio choice. The protected
 * constructor forwards the component, root and field count to ViewDataBinding, then copies eleven
 * view arguments into their matching fields.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Holds a pay button, two edits, two radios in a group, and five labels. All are set once by the
 * constructor and never reassigned.
 */
public abstract class RadioFormBaseBinding extends ViewDataBinding {
    /**
     * Typed as TextView rather than Button, so only TextView methods are reachable through this
     * field.
     */
    @NonNull
    public final TextView payButton;
    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final EditText phoneEdit;
    /**
     * The two RadioButtons and the RadioGroup are stored as separate references. Nothing in this
     * class checks that the radios sit inside that group.
     */
    @NonNull
    public final RadioButton wxRadio;
    @NonNull
    public final RadioButton zfbRadio;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final TextView quantityText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView remarkText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView totalText;

    /**
     * The five trailing TextView parameters are positional, so a subclass that swaps, for example,
     * priceText and totalText still compiles.
     */
    protected RadioFormBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                                   int localFieldCount, TextView payButton, EditText nameEdit, EditText phoneEdit,
                                   RadioButton wxRadio, RadioButton zfbRadio, RadioGroup radioGroup,
                                   TextView quantityText, TextView priceText, TextView remarkText, TextView titleText,
                                   TextView totalText) {
        super(bindingComponent, root, localFieldCount);
        this.payButton = payButton;
        this.nameEdit = nameEdit;
        this.phoneEdit = phoneEdit;
        this.wxRadio = wxRadio;
        this.zfbRadio = zfbRadio;
        this.radioGroup = radioGroup;
        this.quantityText = quantityText;
        this.priceText = priceText;
        this.remarkText = remarkText;
        this.titleText = titleText;
        this.totalText = totalText;
    }
}
