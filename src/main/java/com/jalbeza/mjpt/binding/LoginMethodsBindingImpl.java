/*
 * Binds a login-methods layout whose root is a LinearLayout. mapBindings fills three slots: slot 0
 * is the root, slot 1 is bt_wechat_login and slot 2 is bt_other_login. The private constructor
 * hands slots 2 and 1 to the base constructor, clears the root tag, registers itself on the root
 * and marks itself dirty. A single lock-guarded flag word links markDirty, hasPendingBindings and
 * executeBindings.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbeza.mjpt.R;

public class LoginMethodsBindingImpl extends LoginMethodsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bt_wechat_login, 1);
        sViewsWithIds.put(R.id.bt_other_login, 2);
    }

    public LoginMethodsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LoginMethodsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is cast to TextView and slot 1 to LinearLayout, and they are passed in that order
        // to the base constructor.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (LinearLayout) bindings[1]
        );
        rootLayout = (LinearLayout) bindings[0];
        // Slot 0 holds the root, and its tag is cleared after it is read.
        rootLayout.setTag(null);

        // Makes this binding retrievable from the root view.
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized(this) {
            // Any value other than 0 makes hasPendingBindings() report pending bindings; executeBindings() resets it to 0.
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
        // Takes and zeroes the flags. This layout has no expressions to bind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
