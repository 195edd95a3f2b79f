/*
 * Connects the payment result layout to PayResultBinding. mapBindings fills an eight-slot array
 * using the static id table, and the constructor casts the slots into the superclass fields. The
 * layout binds no expressions, so the only state is a dirty-flag word guarded by this object's
 * lock. Construction ends with invalidateAll, which marks the binding dirty and schedules the pass
 * that runs executeBindings and clears it; hasPendingBindings reports true until that pass runs.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.jalbeza.mjpt.R;

public class PayResultBindingImpl extends PayResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These are slot numbers for mapBindings. With the root in slot 0, the seven ids need an
        // array of 8, the size passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_succ, 1);
        sViewsWithIds.put(R.id.iv_fail, 2);
        sViewsWithIds.put(R.id.tv_result, 3);
        sViewsWithIds.put(R.id.tv_tips, 4);
        sViewsWithIds.put(R.id.bt_continue, 5);
        sViewsWithIds.put(R.id.bt_reset, 6);
        sViewsWithIds.put(R.id.bt_query_order, 7);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public PayResultBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PayResultBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow PayResultBinding's parameter order. continueButton gets slot 5
        // (bt_continue), queryOrderButton slot 7 and resetButton slot 6, so renumbering the id
        // table means editing these indices as well.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Reports whether any dirty flag is still set.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Clears the dirty flags; this layout has no bound expressions.
    @Override
    protected void executeBindings(){
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
