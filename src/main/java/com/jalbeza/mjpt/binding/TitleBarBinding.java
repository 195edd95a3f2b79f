/*
 * Fills TitleBarBaseBinding from a layout with seven views found by ID plus its LinearLayout root.
 * mapBindings returns an eight-slot array, and the private constructor passes every slot,
 * including slot 0, to the superclass. A long dirty flag under the instance lock signals pending
 * work to hasPendingBindings and executeBindings.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbeza.mjpt.R;

public class TitleBarBinding extends TitleBarBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.tool_bar, 2);
        sViewsWithIds.put(R.id.back_btn, 3);
        sViewsWithIds.put(R.id.tv_title_left, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_title_right, 6);
        sViewsWithIds.put(R.id.container, 7);
    }

    private long dirtyFlags = -1L;

    public TitleBarBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TitleBarBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to the superclass as rootLayout. Slot 7 (container) comes second because the
        // superclass takes it right after the back button.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (RelativeLayout) bindings[7],
                (LinearLayout) bindings[0], (View) bindings[1], (Toolbar) bindings[2], (TextView) bindings[5],
                (TextView) bindings[4], (TextView) bindings[6]);
        // rootLayout is assigned in the superclass constructor, so it is already set when its tag
        // is cleared here.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // Marks all bindings as pending. hasPendingBindings() returns true until executeBindings() runs.
            this.dirtyFlags = 1L;
        }

        // Runs after the lock is released; requestRebind() asks the library to schedule
        // executeBindings() rather than holding this object's monitor while it does.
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
}
