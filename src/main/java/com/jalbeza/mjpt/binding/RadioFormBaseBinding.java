package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Holds a title, two edits, two radios in a group, and five labels. All are set once by the
 * constructor and never reassigned.
 */
public abstract class RadioFormBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final EditText firstEdit;
    @NonNull
    public final EditText secondEdit;
    @NonNull
    public final RadioButton firstRadio;
    @NonNull
    public final RadioButton secondRadio;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final TextView fourthLabel;
    @NonNull
    public final TextView fifthLabel;

    /**
     * Arguments must follow this exact order. Swapping two views of the same type compiles and
     * then binds the wrong view.
     */
    protected RadioFormBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                                   int localFieldCount, TextView titleLabel, EditText firstEdit, EditText secondEdit,
                                   RadioButton firstRadio, RadioButton secondRadio, RadioGroup radioGroup,
                                   TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel,
                                   TextView fifthLabel) {
        super(bindingComponent, root, localFieldCount);
        this.titleLabel = titleLabel;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.radioGroup = radioGroup;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
    }
}
