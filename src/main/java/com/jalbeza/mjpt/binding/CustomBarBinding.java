/*
 * Binds a layout with a LinearLayout root, a view registered as v_custom_bar and a RelativeLayout
 * registered as container. mapBindings fills a three-slot array from the root and the id table.
 * The private constructor passes slots 2, 0 and 1 to CustomBarBindingBase in that parameter order.
 * Unlike the sibling bindings, the root lives in the base class field rootLayout rather than a
 * private field here. No variables are bound, so a rebind only clears the dirty flag.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalbeza.mjpt.R;

public class CustomBarBinding extends CustomBarBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_custom_bar, 1);
        sViewsWithIds.put(R.id.container, 2);
    }

    private long dirtyFlags = -1;

    public CustomBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root in slot 0 plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CustomBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[2]
                , (LinearLayout) bindings[0]
                , (View) bindings[1]
        );
        // rootLayout was already assigned by the base constructor from slot 0, so it is non-null
        // here.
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
        // Resetting inside the lock keeps the check in hasPendingBindings consistent with this
        // reset.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
