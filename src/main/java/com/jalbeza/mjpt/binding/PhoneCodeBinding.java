/*
 * Binds a phone verification layout with a phone field, a get-code button, a code field and a
 * confirm button under a LinearLayout root. mapBindings fills a five-slot array, with slot 0 for
 * the root and slots 1 to 4 from the id table. The private constructor passes slots 4, 2, 3 and 1,
 * so PhoneCodeBindingBase receives the confirm button, the get-code button, the code field and the
 * phone field in that order. With no bound variables, a rebind only clears the flag.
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

import com.jalbeza.mjpt.R;

public class PhoneCodeBinding extends PhoneCodeBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_phone, 1);
        sViewsWithIds.put(R.id.bt_get_code, 2);
        sViewsWithIds.put(R.id.et_code, 3);
        sViewsWithIds.put(R.id.bt_confirm, 4);
    }

    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    public PhoneCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PhoneCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two Buttons and two EditTexts share types, so a slot mix-up would not fail a cast; check
        // each index against the id table when editing.
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (Button) bindings[2]
                , (EditText) bindings[3]
                , (EditText) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // Taking and zeroing the flag together means a concurrent hasPendingBindings sees either
        // the old nonzero value or zero.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
