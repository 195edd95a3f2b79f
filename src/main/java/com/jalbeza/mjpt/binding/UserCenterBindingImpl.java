/*
 * Connects the user center layout to UserCenterBinding. mapBindings fills an eleven-slot array
 * from the static id table, and the constructor casts ten of those slots into the superclass
 * fields. It keeps the LinearLayout root in slot 0 privately. The layout binds no expressions, so
 * the only state is a dirty-flag word guarded by this object's lock. The constructor's
 * invalidateAll sets the flag and schedules a rebind, and executeBindings clears the flag during
 * that rebind.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.jalbeza.mjpt.R;

public class UserCenterBindingImpl extends UserCenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten ids fill slots 1 to 10. With the root in slot 0, the array returned by mapBindings
        // has 11 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bt_head_portrait, 1);
        sViewsWithIds.put(R.id.iv_portrait, 2);
        sViewsWithIds.put(R.id.bt_name, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.bt_phone, 5);
        sViewsWithIds.put(R.id.tv_phone, 6);
        sViewsWithIds.put(R.id.bt_pwd, 7);
        sViewsWithIds.put(R.id.bt_address, 8);
        sViewsWithIds.put(R.id.bt_qr, 9);
        sViewsWithIds.put(R.id.bt_exit, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UserCenterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private UserCenterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six slots (1, 3, 5, 7, 8 and 9) are all LinearLayouts, so swapping any two of these
        // indices still compiles and casts without error but exchanges the rows. For example,
        // addressRow must stay at slot 8 (bt_address) and qrRow at slot 9 (bt_qr).
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        // The read is unused; the locked reset is what hasPendingBindings() relies on.
        long dirtyFlags = 0;
        // This uses the same lock as invalidateAll, so a concurrent invalidate is either cleared
        // by this reset or left pending after it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
