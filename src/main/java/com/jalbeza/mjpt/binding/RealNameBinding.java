/*
 * Maps a layout rooted in a LinearLayout onto the three fields of RealNameBaseBinding. mapBindings
 * builds a four-slot array from the root and the ID table. The private constructor casts the
 * slots, clears the root's tag, tags the root with this binding and flags a rebind. The pending
 * state is one long that is read and written only under the instance lock.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalbeza.mjpt.R;

public class RealNameBinding extends RealNameBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.et_real_name, 1);
        sViewsWithIds.put(R.id.et_id_card, 2);
        sViewsWithIds.put(R.id.bt_submit_certification, 3);
    }

    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public RealNameBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RealNameBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // et_id_card sits at index 2 and et_real_name at 1, so the arguments run 3, 2, 1 to fit
        // the order button, ID card, real name.
        super(bindingComponent, root, 0, (Button) bindings[3], (EditText) bindings[2], (EditText) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // Leaves hasPendingBindings() true until the next executeBindings().
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            // Reached only when the flags are exactly 0, which holds between an executeBindings()
            // and the next markAllDirty().
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
}
