/*
 * Wraps a layout whose only mapped view is an ExpandTabView, exposing it as a final field set once
 * by the subclass constructor.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.jalbeza.mjpt.views.ExpandTabView;

public abstract class AbstractExpandTabBinding extends ViewDataBinding {
  @NonNull
  public final ExpandTabView expandTab;

  protected AbstractExpandTabBinding(android.databinding.DataBindingComponent bindingComponent, View root_,
      int localFieldCount, ExpandTabView expandTab) {
    super(bindingComponent, root_, localFieldCount);
    this.expandTab = expandTab;
  }
}
