/*
 * Holds the FlexRadioGroup and its title text view as public final fields, each set once after
 * ViewDataBinding is initialized. The subclass supplies the group first and the title second,
 * matching this parameter order.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.jalbeza.mjpt.views.FlexRadioGroup;

public abstract class RadioGroupBindingBase extends ViewDataBinding {
    @NonNull
    public final FlexRadioGroup radioGroup;
    @NonNull
    public final TextView titleView;

    protected RadioGroupBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FlexRadioGroup radioGroup
            , TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.radioGroup = radioGroup;
        this.titleView = titleView;
    }

}
