/*
 * Builds the withdraw binding from an inflated root view. mapBindings walks the tree and fills an
 * array in which slot 0 holds the root RelativeLayout and slots 1–9 hold the views listed in
 * sViewsWithIds. The private constructor casts those slots into the base-class fields, registers
 * itself on the root and marks itself dirty. The dirty flag is the only state, and it is shared
 * under this object's lock by markDirty, hasPendingBindings and executeBindings.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.views.BandCardEditText;

public class BankCardWithdrawBindingImpl extends BankCardWithdrawBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1 (all bits set), so hasPendingBindings reports true even before the constructor
     * calls markDirty. A value of 0 means no rebind is pending.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The root is not listed because it
        // always takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_money, 1);
        sViewsWithIds.put(R.id.bt_all_get, 2);
        // Example: rbt_1 goes to slot 3, and the constructor casts that slot to LinearLayout and
        // stores it as llPayType1, not as a button field.
        sViewsWithIds.put(R.id.rbt_1, 3);
        sViewsWithIds.put(R.id.iv_img_1, 4);
        sViewsWithIds.put(R.id.et_bank, 5);
        sViewsWithIds.put(R.id.rbt_2, 6);
        sViewsWithIds.put(R.id.iv_img_2, 7);
        sViewsWithIds.put(R.id.et_zfb, 8);
        sViewsWithIds.put(R.id.bt_submit, 9);
    }

    public BankCardWithdrawBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 10 is the root slot plus the nine mapped ids, so the highest slot,
        // bt_submit at 9, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private BankCardWithdrawBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, so the base class tracks no observable variables for this
        // layout.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[9]
                , (BandCardEditText) bindings[5]
                , (EditText) bindings[1]
                , (EditText) bindings[8]
                , (ImageView) bindings[4]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[6]
        );
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);

        // Registers this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized(this) {
            // Sets the dirty flag read by hasPendingBindings().
            mDirtyFlags = 0x1L;
        }
        // Requests the rebind only after the lock is released.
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
        // Reads and clears the flags under the lock, so hasPendingBindings turns false. This
        // layout has no bound expressions, so no view is updated here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
