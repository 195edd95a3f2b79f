/*
 * Gives a date-time picker layout's eleven views to callers as final, non-null fields:
 * LinearLayout tabs, two plain View lines, a PickerView, a RelativeLayout title bar and several
 * TextViews. A subclass finds the views and hands them to the constructor. The constructor passes
 * the component, root and observed-field count to ViewDataBinding, then stores each view once.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbeza.mjpt.views.PickerView;

public abstract class DateTimePickerBinding extends ViewDataBinding {


    // views
    @NonNull
    public final TextView btConfirm;
    @NonNull
    public final LinearLayout btDate;
    @NonNull
    public final LinearLayout btTime;
    /**
     * Typed as a plain View, so callers get only View methods on it without a cast.
     */
    @NonNull
    public final View lineLeft;
    @NonNull
    public final View lineRight;
    @NonNull
    public final LinearLayout llType;
    @NonNull
    public final PickerView picker;
    @NonNull
    public final RelativeLayout rlPickerTitle;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;

    /**
     * Views are assigned by argument position, and the subclass must pass them in exactly this
     * order.
     */
    protected DateTimePickerBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView btConfirm
        , LinearLayout btDate
        , LinearLayout btTime
        , View lineLeft
        , View lineRight
        , LinearLayout llType
        , PickerView picker
        , RelativeLayout rlPickerTitle
        , TextView tvDate
        , TextView tvTime
        , TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btConfirm = btConfirm;
        this.btDate = btDate;
        this.btTime = btTime;
        this.lineLeft = lineLeft;
        this.lineRight = lineRight;
        this.llType = llType;
        this.picker = picker;
        this.rlPickerTitle = rlPickerTitle;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }
}
