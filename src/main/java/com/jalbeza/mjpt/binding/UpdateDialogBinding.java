/*
 * Binds a dialog layout whose root is a RelativeLayout to the view fields of its superclass. The
 * public constructor lets mapBindings place six ID-tagged views into a seven-slot array. The
 * private constructor casts them, pairs each with a superclass parameter, clears the root's tag
 * and tags the root with this binding. A long flag, read and written under the instance lock,
 * marks whether executeBindings still has to run.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbeza.mjpt.R;

public class UpdateDialogBinding extends UpdateDialogBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bt_close, 1);
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.tv_new_version, 3);
        sViewsWithIds.put(R.id.tv_size, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
        sViewsWithIds.put(R.id.bt_update, 6);
    }

    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public UpdateDialogBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root at 0 and the IDs at 1 to 6. A view missing from the inflated
        // tree leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private UpdateDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // This argument order follows UpdateDialogBaseBinding's constructor, not the index order. For
        // example, bindings[6] (bt_update) goes in second.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[6],
                (LinearLayout) bindings[2], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4]);
        // Slot 0 is cast to RelativeLayout, so the layout's root must be that type or the cast
        // throws ClassCastException.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // Sets one bit, so hasPendingBindings() reports pending work until executeBindings() clears it.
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
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // After this swap, hasPendingBindings() returns false until markAllDirty() runs again.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
}
