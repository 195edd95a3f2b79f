/*
 * Gives a popup layout's eleven views to callers as final, non-null fields: add and subtract
 * Buttons, a close ImageView, a ListView, a LinearLayout and several TextViews. A subclass locates
 * the views and passes them to the constructor in the declared order. The constructor first hands
 * the component, root and observed-field count to ViewDataBinding, then stores each view in its
 * field.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public abstract class CartPopupBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button btCbAdd;
    @NonNull
    public final Button btCbSub;
    @NonNull
    public final ImageView btClose;
    @NonNull
    public final TextView btNext;
    @NonNull
    public final LinearLayout llShowNum;
    @NonNull
    public final ListView lvContent;
    @NonNull
    public final TextView tvCbNum;
    @NonNull
    public final TextView tvRemain;
    @NonNull
    public final TextView tvRemark;
    @NonNull
    public final TextView tvText;
    @NonNull
    public final TextView tvTotal;

    /**
     * Arguments are matched to fields purely by position. Swapping two arguments of the same type,
     * such as the TextViews, would compile but bind the wrong views.
     */
    protected CartPopupBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button btCbAdd
        , Button btCbSub
        , ImageView btClose
        , TextView btNext
        , LinearLayout llShowNum
        , ListView lvContent
        , TextView tvCbNum
        , TextView tvRemain
        , TextView tvRemark
        , TextView tvText
        , TextView tvTotal) {
        super(bindingComponent, root, localFieldCount);
        this.btCbAdd = btCbAdd;
        this.btCbSub = btCbSub;
        this.btClose = btClose;
        this.btNext = btNext;
        this.llShowNum = llShowNum;
        this.lvContent = lvContent;
        this.tvCbNum = tvCbNum;
        this.tvRemain = tvRemain;
        this.tvRemark = tvRemark;
        this.tvText = tvText;
        this.tvTotal = tvTotal;
    }
}
