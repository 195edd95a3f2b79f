/*
 * Binds a long form inside a ScrollView root. The form has LinearLayout entries for type, style,
 * work, year, address and description, inputs for area, price, work, detail address and
 * description, matching text views, and a next button. mapBindings fills a seventeen-slot array,
 * with slot 0 for the root and slots 1 to 16 from the id table. The private constructor passes
 * sixteen slots to InfoFormBaseBinding in that class's parameter order and keeps the root
 * privately. No variables are bound, so a rebind only clears the flag.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalbeza.mjpt.R;

public class ReleaseHouseBinding extends InfoFormBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bt_type, 1);
        sViewsWithIds.put(R.id.tv_type, 2);
        sViewsWithIds.put(R.id.bt_style, 3);
        sViewsWithIds.put(R.id.tv_style, 4);
        sViewsWithIds.put(R.id.et_area, 5);
        sViewsWithIds.put(R.id.et_price, 6);
        sViewsWithIds.put(R.id.bt_work, 7);
        sViewsWithIds.put(R.id.et_work, 8);
        sViewsWithIds.put(R.id.bt_year, 9);
        sViewsWithIds.put(R.id.tv_year, 10);
        sViewsWithIds.put(R.id.bt_address, 11);
        sViewsWithIds.put(R.id.tv_address, 12);
        sViewsWithIds.put(R.id.et_detail_address, 13);
        sViewsWithIds.put(R.id.bt_describe, 14);
        sViewsWithIds.put(R.id.et_describe, 15);
        // Sixteen ids plus the root slot give the 17 passed to mapBindings, so this table and that
        // count must change together.
        sViewsWithIds.put(R.id.bt_next, 16);
    }

    private long dirtyFlags = -1;
    @NonNull
    private final ScrollView rootScrollView;

    public ReleaseHouseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ReleaseHouseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is InfoFormBaseBinding's, grouped by type rather than by id table. It opens with
        // six LinearLayouts (slots 11, 14, 3, 1, 7, 9), with the Button from slot 16 placed third.
        // Then come five EditTexts (slots 5, 15, 13, 6, 8) and four TextViews (slots 12, 4, 2,
        // 10). Many arguments share a type, so a swapped index can pass its cast and silently wire
        // the wrong view.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[14]
                , (Button) bindings[16]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[9]
                , (EditText) bindings[5]
                , (EditText) bindings[15]
                , (EditText) bindings[13]
                , (EditText) bindings[6]
                , (EditText) bindings[8]
                , (TextView) bindings[12]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[10]
        );
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // Any nonzero value counts as pending. Only the zero check in hasPendingBindings() reads the flag.
            dirtyFlags = 1;
        }
        // requestRebind runs after the lock is released, so the lock covers only the flag write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read happens under the same lock that markAllDirty and executeBindings() use, so it never sees
            // a half-done update.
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
        synchronized (this) {
            // The flag is copied and zeroed as one locked step, so a mark made after this point
            // leaves the binding pending.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
