/*
 * Exposes the three views of the custom bar layout as public final fields: the RelativeLayout
 * container, the root LinearLayout and the bar view itself. The subclass passes them in from its
 * bindings array. The constructor stores them after the ViewDataBinding superclass is set up.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public abstract class CustomBarBindingBase extends ViewDataBinding {
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final View customBar;

    protected CustomBarBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RelativeLayout container
            , LinearLayout rootLayout
            , View customBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.rootLayout = rootLayout;
        this.customBar = customBar;
    }

}
