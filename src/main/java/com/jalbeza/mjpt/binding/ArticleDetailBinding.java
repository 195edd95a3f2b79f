/*
 * Binds a layout whose root is a RelativeLayout to the fields of ArticleDetailBaseBinding. The
 * public constructor lets mapBindings fill an eight-slot array from the root, placing each view by
 * the static ID table. The private constructor then casts each slot to its field type. A long
 * flag, read and written only under the instance lock, records whether a rebind is pending:
 * markAllDirty sets it and executeBindings clears it.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.views.NoScrollListView;

public class ArticleDetailBinding extends ArticleDetailBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the array that mapBindings returns. Slot 0 is cast to the
     * root layout, so the tabled indices start at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_top, 1);
        sViewsWithIds.put(R.id.iv_left, 2);
        sViewsWithIds.put(R.id.bt_save, 3);
        sViewsWithIds.put(R.id.bt_send, 4);
        sViewsWithIds.put(R.id.line1, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.lv_content, 7);
    }

    /**
     * Starts at -1, with every bit set, so hasPendingBindings() already reports pending work
     * before the constructor calls markAllDirty().
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public ArticleDetailBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is one more than the highest tabled index, 7 (lv_content). A smaller size
        // would leave no slot for that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ArticleDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[4],
                (ImageView) bindings[2], (View) bindings[5], (LinearLayout) bindings[1],
                (NoScrollListView) bindings[7], (ScrollView) bindings[6]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // hasPendingBindings() stays true until executeBindings() clears this.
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
