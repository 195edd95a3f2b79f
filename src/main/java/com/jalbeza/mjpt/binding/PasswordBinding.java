/*
 * Binds a password layout with a LinearLayout root, an EditText under et_pwd and a button under
 * bt_confirm. mapBindings returns a three-slot array. The private constructor passes slot 2 (the
 * button) and then slot 1 (the text field) to PasswordBindingBase, the reverse of the id table
 * order. The binding starts dirty, and because no variables are bound a rebind only clears the
 * flag.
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

public class PasswordBinding extends PasswordBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_pwd, 1);
        sViewsWithIds.put(R.id.bt_confirm, 2);
    }

    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    public PasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the views under these ids change type in the layout, these casts throw
        // ClassCastException when the binding is built.
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (EditText) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        // The flag is set before requestRebind, so hasPendingBindings already returns true while
        // the rebind is still scheduled.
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
