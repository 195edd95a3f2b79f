/*
 * Gives subclasses a single final, non-null field for a Banner from the com.youth.banner library.
 * The constructor stores the banner after handing the component, root and observed-field count to
 * ViewDataBinding.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.youth.banner.Banner;

public abstract class BannerBaseBinding extends ViewDataBinding {

    @NonNull
    public final Banner banner;

    protected BannerBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , Banner banner) {
        super(bindingComponent, root, localFieldCount);
        this.banner = banner;
    }
}
