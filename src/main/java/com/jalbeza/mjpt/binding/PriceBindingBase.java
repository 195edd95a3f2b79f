/*
 * Holds the price and title text views of the price layout as public final fields, assigned once
 * after ViewDataBinding is initialized. Both are TextViews, so the argument order chosen by the
 * subclass decides which is which.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class PriceBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView titleView;

    protected PriceBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView priceView
            , TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.priceView = priceView;
        this.titleView = titleView;
    }

}
