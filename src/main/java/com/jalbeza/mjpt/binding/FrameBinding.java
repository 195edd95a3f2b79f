/*
 * Wraps a single FrameLayout as the container field. The protected constructor hands the root to
 * ViewDataBinding and stores that view, which FrameBindingImpl takes from the root slot.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

public abstract class FrameBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  protected FrameBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      FrameLayout container) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
  }
}
