/*
 * Exposes eight views of a title bar as public final fields, among them its own root LinearLayout,
 * a status bar view, a toolbar and three title texts. The constructor hands the component, root
 * and field count to ViewDataBinding, then assigns each argument once. A subclass resolves the
 * views.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class TitleBarBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final RelativeLayout container;
    /**
     * Here the root layout is a public field of the base type, so the subclass and callers use
     * this one reference instead of a private root field.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final View statusBar;
    @NonNull
    public final Toolbar toolBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView leftTitleText;
    @NonNull
    public final TextView rightTitleText;

    protected TitleBarBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  ImageView backButton, RelativeLayout container, LinearLayout rootLayout,
                                  View statusBar, Toolbar toolBar, TextView titleText, TextView leftTitleText,
                                  TextView rightTitleText) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.container = container;
        this.rootLayout = rootLayout;
        this.statusBar = statusBar;
        this.toolBar = toolBar;
        this.titleText = titleText;
        this.leftTitleText = leftTitleText;
        this.rightTitleText = rightTitleText;
    }
}
