/*
 * Builds the date-time picker binding over a root RelativeLayout. mapBindings gathers twelve views
 * into an array, with the root at slot 0 and the ids from sViewsWithIds at 1–11. The constructor
 * casts those slots into the base fields in the base constructor's argument order. It then
 * registers the binding on the root and marks everything dirty so a rebind is requested.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.views.PickerView;

public class DateTimePickerBindingImpl extends DateTimePickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1 means every flag bit is set, so hasPendingBindings is true from the start.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        sIncludes = null;
        // Each id maps to a distinct slot between 1 and 11. Slot 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_type, 1);
        sViewsWithIds.put(R.id.bt_date, 2);
        sViewsWithIds.put(R.id.line_left, 3);
        sViewsWithIds.put(R.id.tv_date, 4);
        sViewsWithIds.put(R.id.bt_time, 5);
        sViewsWithIds.put(R.id.line_right, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
        sViewsWithIds.put(R.id.rl_picker_title, 8);
        sViewsWithIds.put(R.id.bt_confirm, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        // Example: picker takes slot 11, the last index of the 12-slot array, and the constructor
        // casts it to PickerView.
        sViewsWithIds.put(R.id.picker, 11);
    }

    public DateTimePickerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 equals one root slot plus eleven mapped ids. A smaller count would leave no
        // room for slot 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DateTimePickerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[9]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[5]
                , (View) bindings[3]
                , (View) bindings[6]
                , (LinearLayout) bindings[1]
                , (PickerView) bindings[11]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
        );
        // The root is read from slot 0 and its tag cleared.
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized(this) {
            // Any non-zero value keeps hasPendingBindings true until executeBindings resets it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read is inside the same lock that markDirty and executeBindings use for writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock. No bound expressions exist, so no view is changed.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
