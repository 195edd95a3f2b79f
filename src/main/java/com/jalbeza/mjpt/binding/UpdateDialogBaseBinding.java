package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base binding for a list row: icon, title, subtitle, price and count in a container.
 */
public abstract class UpdateDialogBaseBinding extends ViewDataBinding {


    // views
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvCount;

    /**
     * Subclasses pass views in this parameter order.
     */
    protected UpdateDialogBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivIcon
        , TextView tvTitle
        , LinearLayout llContainer
        , TextView tvSubtitle
        , TextView tvPrice
        , TextView tvCount) {
        // Every field is final and set once here.
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.llContainer = llContainer;
        this.tvSubtitle = tvSubtitle;
        this.tvPrice = tvPrice;
        this.tvCount = tvCount;
    }
}
