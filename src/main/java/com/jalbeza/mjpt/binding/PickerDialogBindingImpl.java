/*
 * Builds the picker dialog binding. mapBindings fills six slots, with the root at 0 and the ids
 * from sViewsWithIds at 1–5. All six, root included, are passed to the base constructor, so the
 * class keeps no view field of its own. After construction it clears the root tag, registers
 * itself on the root and marks itself dirty.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.views.PickerView;

public class PickerDialogBindingImpl extends PickerDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1 so a rebind is pending from construction. executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps five view ids to slots 1–5. The root occupies slot 0 and needs no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_picker_title, 1);
        sViewsWithIds.put(R.id.bt_confirm, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.bt_cancel, 4);
        sViewsWithIds.put(R.id.picker, 5);
    }

    public PickerDialogBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PickerDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to the base class as rootLayout, and slot 4 (bt_cancel) is passed first as
        // btCancel.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[0]
                , (PickerView) bindings[5]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[3]
        );
        // The root is reached through the inherited rootLayout field, which was set from slot 0 by
        // the super call above.
        this.rootLayout.setTag(null);

        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized(this) {
            // Flag 1 keeps hasPendingBindings() true until executeBindings().
            mDirtyFlags = 0x1L;
        }
        // requestRebind is called only after the flag write has left the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Swaps the flags to 0 under the lock. No expressions are bound, so the views keep their
        // inflated state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
