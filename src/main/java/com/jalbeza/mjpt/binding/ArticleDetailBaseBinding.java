/*
 * Holds typed references to the seven views of an article detail layout, so callers can reach them
 * without looking each one up by ID. The constructor passes the component, root and field count to
 * ViewDataBinding, then copies each view argument into a public final field. A subclass resolves
 * the views and decides which one goes into each parameter.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalbeza.mjpt.views.NoScrollListView;

public abstract class ArticleDetailBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView saveButton;
    @NonNull
    public final TextView sendButton;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final View dividerLine;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final NoScrollListView contentList;
    @NonNull
    public final ScrollView scrollView;

    /**
     * Parameters are matched by position only, and saveButton and sendButton are both TextViews. A
     * subclass that swaps them still compiles but binds each field to the wrong view.
     */
    protected ArticleDetailBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                                       int localFieldCount, TextView saveButton, TextView sendButton,
                                       ImageView leftIcon, View dividerLine, LinearLayout topLayout,
                                       NoScrollListView contentList, ScrollView scrollView) {
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.sendButton = sendButton;
        this.leftIcon = leftIcon;
        this.dividerLine = dividerLine;
        this.topLayout = topLayout;
        this.contentList = contentList;
        this.scrollView = scrollView;
    }
}
