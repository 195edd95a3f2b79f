/*
 * Builds the product spec binding on a root LinearLayout. mapBindings fills eighteen slots: slot 0
 * is the root and slots 1–17 follow sViewsWithIds. The private constructor casts the slots in the
 * base constructor's argument order, then clears the root tag, registers itself on the root and
 * marks itself dirty. A lock-guarded flag word is shared by markDirty, hasPendingBindings and
 * executeBindings.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.views.NiceImageView;

public class ProductSpecBindingImpl extends ProductSpecBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Initialised to -1 so a rebind is pending from construction. Zero means nothing to do.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        // Maps seventeen view ids to slots 1–17. No two ids may share a slot.
        sViewsWithIds = new SparseIntArray();
        // Example: the id top goes to slot 1, and the constructor passes slot 1 as its fourteenth
        // view argument, which becomes guidelineTop as a Guideline.
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(R.id.left, 2);
        sViewsWithIds.put(R.id.right, 3);
        sViewsWithIds.put(R.id.bottom, 4);
        sViewsWithIds.put(R.id.iv_picture, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.tv_price, 7);
        sViewsWithIds.put(R.id.bt_close, 8);
        sViewsWithIds.put(R.id.line1, 9);
        sViewsWithIds.put(R.id.ll_content, 10);
        sViewsWithIds.put(R.id.line2, 11);
        sViewsWithIds.put(R.id.bt_cb_sub, 12);
        sViewsWithIds.put(R.id.tv_cb_num, 13);
        sViewsWithIds.put(R.id.bt_cb_add, 14);
        sViewsWithIds.put(R.id.ll_bottom, 15);
        sViewsWithIds.put(R.id.bt_now_buy, 16);
        sViewsWithIds.put(R.id.bt_add_cart, 17);
    }

    public ProductSpecBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root at 0 and the seventeen mapped ids at 1–17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ProductSpecBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (the bottom id) is passed first and becomes guidelineBottom. The rest follow the
        // base constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
                , (Guideline) bindings[4]
                , (Button) bindings[17]
                , (Button) bindings[14]
                , (Button) bindings[12]
                , (ImageView) bindings[8]
                , (Button) bindings[16]
                , (NiceImageView) bindings[5]
                , (Guideline) bindings[2]
                , (View) bindings[9]
                , (View) bindings[11]
                , (LinearLayout) bindings[15]
                , (LinearLayoutCompat) bindings[10]
                , (Guideline) bindings[3]
                , (Guideline) bindings[1]
                , (TextView) bindings[13]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        rootLayout = (LinearLayout) bindings[0];
        // The root is read from slot 0 before its tag is cleared.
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
            // The check runs under the same lock as the writes in markDirty and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags atomically. The layout binds no expressions, so no view
        // changes.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
