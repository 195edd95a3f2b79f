/*
 * Groups sixteen view references for a form: six LinearLayouts, five EditTexts, four TextViews and
 * one Button. The protected constructor passes the component, root and field count to
 * ViewDataBinding, then stores each view argument in the public final field of the same name. No
 * view lookup happens here, so a subclass must resolve the views and pass them in the declared
 * order.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class InfoFormBaseBinding extends ViewDataBinding {
    /**
     * Every field is final, so once construction finishes the binding points to the same view
     * instance for its whole life.
     */
    @NonNull
    public final LinearLayout addressLayout;
    @NonNull
    public final LinearLayout describeLayout;
    /**
     * The button comes third in the parameter list, between the describe and style layouts. A
     * subclass must keep that exact position.
     */
    @NonNull
    public final Button submitButton;
    @NonNull
    public final LinearLayout styleLayout;
    @NonNull
    public final LinearLayout houseTypeLayout;
    @NonNull
    public final LinearLayout workLayout;
    @NonNull
    public final LinearLayout birthYearLayout;
    @NonNull
    public final EditText areaEdit;
    @NonNull
    public final EditText describeEdit;
    @NonNull
    public final EditText detailAddressEdit;
    @NonNull
    public final EditText budgetEdit;
    @NonNull
    public final EditText workEdit;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView styleText;
    @NonNull
    public final TextView houseTypeText;
    @NonNull
    public final TextView birthYearText;

    /**
     * The nineteen parameters are matched by position only. Because the layouts, edit texts and
     * text views each share a type, swapping two of the same type still compiles and quietly binds
     * a field to another view.
     */
    protected InfoFormBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  LinearLayout addressLayout, LinearLayout describeLayout, Button submitButton,
                                  LinearLayout styleLayout, LinearLayout houseTypeLayout, LinearLayout workLayout,
                                  LinearLayout birthYearLayout, EditText areaEdit, EditText describeEdit, EditText detailAddressEdit,
                                  EditText budgetEdit, EditText workEdit, TextView addressText, TextView styleText,
                                  TextView houseTypeText, TextView birthYearText) {
        super(bindingComponent, root, localFieldCount);
        this.addressLayout = addressLayout;
        this.describeLayout = describeLayout;
        this.submitButton = submitButton;
        this.styleLayout = styleLayout;
        this.houseTypeLayout = houseTypeLayout;
        this.workLayout = workLayout;
        this.birthYearLayout = birthYearLayout;
        this.areaEdit = areaEdit;
        this.describeEdit = describeEdit;
        this.detailAddressEdit = detailAddressEdit;
        this.budgetEdit = budgetEdit;
        this.workEdit = workEdit;
        this.addressText = addressText;
        this.styleText = styleText;
        this.houseTypeText = houseTypeText;
        this.birthYearText = birthYearText;
    }
}
