/*
 * Wraps a layout whose root is a ScrollView and routes four views found by ID into the fields of
 * PublishPostBaseBinding. mapBindings fills a five-slot array, and the private constructor casts
 * each slot. A long flag guarded by the instance lock records whether executeBindings still has to
 * run.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.jalbeza.mjpt.R;

public class PublishPostBinding extends PublishPostBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_picture, 1);
        sViewsWithIds.put(R.id.et_title, 2);
        sViewsWithIds.put(R.id.et_talk, 3);
        sViewsWithIds.put(R.id.bt_next, 4);
    }

    /**
     * Holds -1 until the constructor's markAllDirty() sets it to 1. hasPendingBindings() counts
     * both values as pending.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ScrollView rootScrollView;

    public PublishPostBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PublishPostBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order runs opposite to the table, from index 4 (bt_next) down to index 1
        // (iv_picture). That places et_talk at 3 in talkEdit and et_title at 2 in titleEdit.
        super(bindingComponent, root, 0, (Button) bindings[4], (EditText) bindings[3],
                (EditText) bindings[2], (ImageView) bindings[1]);
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.setRootTag(root);
        this.markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // Marks pending until the next executeBindings().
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
}
