/*
 * Exposes the root LinearLayout as the only public field. RootLinearBindingImpl maps it from slot
 * 0 of a one-slot array, since no other views have ids.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

public abstract class RootLinearBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  protected RootLinearBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount,
      LinearLayout rootLayout) {
    super(bindingComponent, root_, localFieldCount);
    this.rootLayout = rootLayout;
  }
}
