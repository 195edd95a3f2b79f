/*
 * Keeps the back button and toolbar of a toolbar layout as public final fields, set once by the
 * constructor from views a subclass supplies, after bindingComponent, root and localFieldCount
 * reach ViewDataBinding.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

public abstract class ToolbarBaseBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backButton;
  @NonNull
  public final Toolbar toolbar;

  protected ToolbarBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                               ImageView backButton, Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.backButton = backButton;
    this.toolbar = toolbar;
  }
}
