/*
 * Gives a picker dialog layout's six views to callers as final, non-null fields: cancel and
 * confirm TextViews, two RelativeLayouts, a PickerView and a title TextView. The constructor
 * passes the component, root and observed-field count to ViewDataBinding, then stores each view.
 * Unlike most of these bindings, the root layout is also a public field here.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbeza.mjpt.views.PickerView;

public abstract class PickerDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView btCancel;
    @NonNull
    public final TextView btConfirm;
    /**
     * Exposed to callers, and the subclass fills it from the array's root slot.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final PickerView picker;
    @NonNull
    public final RelativeLayout rlPickerTitle;
    @NonNull
    public final TextView tvTitle;

    protected PickerDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView btCancel
        , TextView btConfirm
        , RelativeLayout rootLayout
        , PickerView picker
        , RelativeLayout rlPickerTitle
        , TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btCancel = btCancel;
        this.btConfirm = btConfirm;
        this.rootLayout = rootLayout;
        this.picker = picker;
        this.rlPickerTitle = rlPickerTitle;
        this.tvTitle = tvTitle;
    }
}
