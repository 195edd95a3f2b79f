/*
 * Creates the cart popup binding from a root RelativeLayout. mapBindings fills twelve slots: slot
 * 0 is the root and slots 1–11 come from sViewsWithIds. The private constructor casts each slot to
 * its field type and passes them to the base. It then clears the root's tag, registers itself on
 * the root and marks itself dirty. One lock-guarded flag word ties markDirty, hasPendingBindings
 * and executeBindings together.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbeza.mjpt.R;

public class CartPopupBindingImpl extends CartPopupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Initialised to all bits set, so pending bindings are reported from construction until
     * executeBindings clears the word.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes in the bindings array. Each index must be
        // unique and below the count passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bt_close, 1);
        sViewsWithIds.put(R.id.lv_content, 2);
        sViewsWithIds.put(R.id.tv_remark, 3);
        sViewsWithIds.put(R.id.tv_text, 4);
        sViewsWithIds.put(R.id.ll_show_num, 5);
        sViewsWithIds.put(R.id.bt_cb_sub, 6);
        sViewsWithIds.put(R.id.tv_cb_num, 7);
        // Example: bt_cb_add lands in slot 8, which is passed first to the base and becomes
        // btCbAdd as a Button.
        sViewsWithIds.put(R.id.bt_cb_add, 8);
        sViewsWithIds.put(R.id.tv_remain, 9);
        sViewsWithIds.put(R.id.tv_total, 10);
        sViewsWithIds.put(R.id.bt_next, 11);
    }

    public CartPopupBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover the root at 0 plus the eleven mapped ids at 1–11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CartPopupBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[8]
                , (Button) bindings[6]
                , (ImageView) bindings[1]
                , (TextView) bindings[11]
                , (LinearLayout) bindings[5]
                , (ListView) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[10]
        );
        rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared once its view has been read from slot 0.
        rootLayout.setTag(null);

        // Stores this binding on the root view so it can be found from the view afterwards.
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized(this) {
            // Marks everything dirty; hasPendingBindings() stays true until executeBindings() runs.
            mDirtyFlags = 0x1L;
        }
        // The rebind request is made outside the synchronized block.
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
        // Copies and resets the flags atomically with respect to markDirty. No view values are set
        // because the layout binds no expressions.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
