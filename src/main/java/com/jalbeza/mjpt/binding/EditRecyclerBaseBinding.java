/*
 * Keeps a button, an edit text and a RecyclerView as public final fields. The constructor fills
 * them once, after ViewDataBinding has received the binding component, root view and local field
 * count. A subclass supplies all three views in the order the constructor lists them.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public abstract class EditRecyclerBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final EditText contentEdit;
    @NonNull
    public final RecyclerView recyclerView;

    protected EditRecyclerBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                                      int localFieldCount, Button confirmButton, EditText contentEdit,
                                      RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.contentEdit = contentEdit;
        this.recyclerView = recyclerView;
    }
}
