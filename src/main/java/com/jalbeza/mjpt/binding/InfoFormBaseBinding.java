package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds six row layouts, the submit button, five edits and four texts. All are set once by the
 * constructor.
 */
public abstract class InfoFormBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    /**
     * The button comes third in the parameter list, between the second and third layouts. A
     * subclass must keep that exact position.
     */
    @NonNull
    public final Button submitButton;
    @NonNull
    public final LinearLayout thirdLayout;
    @NonNull
    public final LinearLayout fourthLayout;
    @NonNull
    public final LinearLayout fifthLayout;
    @NonNull
    public final LinearLayout sixthLayout;
    @NonNull
    public final EditText firstEdit;
    @NonNull
    public final EditText secondEdit;
    @NonNull
    public final EditText thirdEdit;
    @NonNull
    public final EditText fourthEdit;
    @NonNull
    public final EditText fifthEdit;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;

    /**
     * Callers must pass views in this exact order. Many neighbours share a type, so a swapped
     * argument compiles and binds the wrong view.
     */
    protected InfoFormBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  LinearLayout firstLayout, LinearLayout secondLayout, Button submitButton,
                                  LinearLayout thirdLayout, LinearLayout fourthLayout, LinearLayout fifthLayout,
                                  LinearLayout sixthLayout, EditText firstEdit, EditText secondEdit, EditText thirdEdit,
                                  EditText fourthEdit, EditText fifthEdit, TextView firstText, TextView secondText,
                                  TextView thirdText, TextView fourthText) {
        // localFieldCount goes to ViewDataBinding before any field is set.
        super(bindingComponent, root, localFieldCount);
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.submitButton = submitButton;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.sixthLayout = sixthLayout;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.thirdEdit = thirdEdit;
        this.fourthEdit = fourthEdit;
        this.fifthEdit = fifthEdit;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }
}
