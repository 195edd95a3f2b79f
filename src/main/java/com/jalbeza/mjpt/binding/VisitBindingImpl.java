/*
 * Connects the visit layout, whose root is a ScrollView, to VisitBinding. mapBindings fills a
 * nine-slot array from the id table, and the constructor casts slots 1 to 8 into the superclass
 * fields while keeping the root privately. No expressions are bound, so the only state is a
 * dirty-flag word guarded by this object's lock. invalidateAll in the constructor sets the flag
 * and schedules a rebind. executeBindings clears the flag during the rebind, and
 * hasPendingBindings reports true until then.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.jalbeza.mjpt.R;

public class VisitBindingImpl extends VisitBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight ids in slots 1 to 8, plus the ScrollView root at slot 0, give the array size of 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bt_what_visit, 1);
        sViewsWithIds.put(R.id.cb_visit, 2);
        sViewsWithIds.put(R.id.ll_show, 3);
        sViewsWithIds.put(R.id.bt_visit_date, 4);
        sViewsWithIds.put(R.id.tv_visit_date, 5);
        sViewsWithIds.put(R.id.bt_visit_time, 6);
        sViewsWithIds.put(R.id.tv_visit_time, 7);
        sViewsWithIds.put(R.id.bt_confirm, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public VisitBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private VisitBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the id table. whatVisitText is slot 1 (bt_what_visit) even though
        // it is a TextView. The date and time rows are slots 4 and 6, and their texts are slots 5
        // and 7.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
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
