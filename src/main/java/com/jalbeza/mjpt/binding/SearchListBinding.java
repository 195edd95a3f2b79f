/*
 * Binds a list screen with a RelativeLayout root, a SwipeRecyclerView under srl_container and a
 * search view under bt_to_search. mapBindings fills a three-slot array. The private constructor
 * passes slot 2 as the search view and slot 1 as the list to SwipeListBindingBase. With no bound
 * variables, a rebind only resets the flag.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.views.SwipeRecyclerView;

public class SearchListBinding extends SwipeListBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srl_container, 1);
        sViewsWithIds.put(R.id.bt_to_search, 2);
    }

    private long dirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;

    public SearchListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SearchListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bt_to_search is cast to TextView, so the layout may use a TextView or any subclass such
        // as Button for it.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (SwipeRecyclerView) bindings[1]
        );
        // The root is cast to RelativeLayout, so changing the layout's root type breaks this cast.
        this.rootLayout = (RelativeLayout) bindings[0];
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
