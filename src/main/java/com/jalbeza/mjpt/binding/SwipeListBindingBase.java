/*
 * Exposes a search view and a SwipeRecyclerView as public final fields, each set once after
 * ViewDataBinding is initialized. SearchListBinding supplies them from its bindings array. The
 * search view is typed as TextView, so any TextView subclass fits.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.jalbeza.mjpt.views.SwipeRecyclerView;

public abstract class SwipeListBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView searchButton;
    @NonNull
    public final SwipeRecyclerView swipeRecyclerView;

    protected SwipeListBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView searchButton
            , SwipeRecyclerView swipeRecyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.searchButton = searchButton;
        this.swipeRecyclerView = swipeRecyclerView;
    }

}
