/*
 * Keeps six views of one layout as final, non-null fields: a close ImageView, an update TextView,
 * a LinearLayout container and three content TextViews. The constructor passes the component, root
 * and observed-field count to ViewDataBinding, then stores each view in its field.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base binding for the version update dialog: close and update buttons, and the new version,
 * size and content texts in a container.
 */
public abstract class UpdateDialogBaseBinding extends ViewDataBinding {


    // views
    @NonNull
    public final ImageView btClose;
    @NonNull
    public final TextView btUpdate;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvNewVersion;
    @NonNull
    public final TextView tvSize;

    /**
     * Subclasses must pass the views in this exact order. Each argument is assigned to the field
     * of the same position.
     */
    protected UpdateDialogBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView btClose
        , TextView btUpdate
        , LinearLayout llContent
        , TextView tvContent
        , TextView tvNewVersion
        , TextView tvSize) {
        super(bindingComponent, root, localFieldCount);
        this.btClose = btClose;
        this.btUpdate = btUpdate;
        this.llContent = llContent;
        this.tvContent = tvContent;
        this.tvNewVersion = tvNewVersion;
        this.tvSize = tvSize;
    }
}
