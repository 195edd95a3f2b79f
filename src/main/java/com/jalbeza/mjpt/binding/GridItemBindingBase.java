/*
 * Holds the five views of a grid item as public final fields, so callers reach them by name: the
 * support GridLayout, the icon and right images, and the body and title text views. The
 * constructor initializes ViewDataBinding first, then assigns each field from its matching
 * argument. The subclass must pass the views in this parameter order.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class GridItemBindingBase extends ViewDataBinding {
    @NonNull
    public final GridLayout gridLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView titleView;

    protected GridItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , GridLayout gridLayout
            , ImageView iconImage
            , ImageView rightImage
            , TextView textView
            , TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.gridLayout = gridLayout;
        this.iconImage = iconImage;
        this.rightImage = rightImage;
        this.textView = textView;
        this.titleView = titleView;
    }

}
