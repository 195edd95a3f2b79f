/*
 * Builds the poll options binding on a root RelativeLayout. mapBindings collects seven views, with
 * slot 0 as the root and slots 1–6 as listed in sViewsWithIds. The private constructor casts them
 * in the base constructor's argument order, then clears the root tag, registers itself on the root
 * and marks itself dirty. All flag access goes through this object's lock.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.jalbeza.mjpt.R;

public class PollOptionsBindingImpl extends PollOptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * All bits set at start, so hasPendingBindings returns true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        sIncludes = null;
        // The three radio buttons take slots 1–3 in order, so rbt_1 becomes rbt1, rbt_2 becomes
        // rbt2 and rbt_3 becomes rbt3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rbt_1, 1);
        sViewsWithIds.put(R.id.rbt_2, 2);
        sViewsWithIds.put(R.id.rbt_3, 3);
        sViewsWithIds.put(R.id.et_other, 4);
        sViewsWithIds.put(R.id.cb_select, 5);
        sViewsWithIds.put(R.id.bt_submit, 6);
    }

    public PollOptionsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: one for the root and six for the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PollOptionsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: bt_submit is slot 6 and is passed first, becoming btSubmit.
        super(bindingComponent, root, 0
                , (Button) bindings[6]
                , (CheckBox) bindings[5]
                , (EditText) bindings[4]
                , (RadioButton) bindings[1]
                , (RadioButton) bindings[2]
                , (RadioButton) bindings[3]
        );
        rootLayout = (RelativeLayout) bindings[0];
        // The root comes from slot 0 and its tag is cleared.
        rootLayout.setTag(null);

        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized(this) {
            // hasPendingBindings() reports true until executeBindings() clears the flag.
            mDirtyFlags = 0x1L;
        }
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
        // Zeroes the flags so no rebind is reported as pending. Nothing else is bound.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
