/*
 * Binds an order form whose LinearLayout root holds title, price, number and remark texts, name
 * and phone inputs, a radio group with two radio buttons, a total text and a pay view. mapBindings
 * fills a twelve-slot array, with slot 0 for the root and slots 1 to 11 from the id table. The
 * private constructor hands the slots to RadioFormBaseBinding in that class's parameter order,
 * which differs from the table order. No variables are bound, so executeBindings only clears the
 * flag.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalbeza.mjpt.R;

public class OrderFormBinding extends RadioFormBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_price, 2);
        sViewsWithIds.put(R.id.tv_num, 3);
        sViewsWithIds.put(R.id.tv_remark, 4);
        sViewsWithIds.put(R.id.et_name, 5);
        sViewsWithIds.put(R.id.et_phone, 6);
        sViewsWithIds.put(R.id.rg_pay, 7);
        sViewsWithIds.put(R.id.rbt_wx, 8);
        sViewsWithIds.put(R.id.rbt_zfb, 9);
        sViewsWithIds.put(R.id.tv_total, 10);
        // The constructor casts this slot to TextView, which also accepts a Button because Button
        // extends TextView.
        sViewsWithIds.put(R.id.bt_pay, 11);
    }

    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    public OrderFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the eleven ids above plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private OrderFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows RadioFormBaseBinding's constructor, not the id table: the first
        // argument is slot 11 (bt_pay) and the last is slot 10 (tv_total). Six of the arguments
        // are TextViews, so a swapped index among them passes its cast and puts text in the wrong
        // view.
        super(bindingComponent, root, 0
                , (TextView) bindings[11]
                , (EditText) bindings[5]
                , (EditText) bindings[6]
                , (RadioButton) bindings[8]
                , (RadioButton) bindings[9]
                , (RadioGroup) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[10]
        );
        // The root is kept here rather than in the base class and is read from slot 0.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no bound variables; only the dirty flags are cleared.
        long dirtyFlags = 0x0;
        // The lock is the same one markAllDirty and hasPendingBindings take.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
