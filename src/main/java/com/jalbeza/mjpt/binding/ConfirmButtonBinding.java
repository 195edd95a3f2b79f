/*
 * Binds a layout whose LinearLayout root holds one button registered under bt_confirm, and hands
 * that button to ConfirmButtonBindingBase. The public constructor has mapBindings fill a two-slot
 * array, with slot 0 for the root and slot 1 for the button. The private constructor unpacks that
 * array, tags the root view and marks the binding dirty. No variables are bound, so a rebind only
 * resets the dirty flag that hasPendingBindings reads.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalbeza.mjpt.R;

public class ConfirmButtonBinding extends ConfirmButtonBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Key is the view id and value is its slot in the array mapBindings returns; slot 0 is
        // reserved for the root, so the size passed below is one more than the entries here (1 + 1
        // = 2).
        sViewsWithIds.put(R.id.bt_confirm, 1);
    }

    /**
     * Starts at -1, a long with every bit set, so the binding reports pending work from creation
     * onward.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    public ConfirmButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ConfirmButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared once the views are mapped, and setRootTag then attaches this
        // binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    /**
     * The flag is written under the instance lock, but requestRebind runs after the lock is
     * released, so scheduling a rebind never holds the lock.
     */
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
        // Read and reset happen in one locked step, so a markAllDirty arriving after this point
        // sets the flag again and stays pending.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
