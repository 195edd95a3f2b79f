/*
 * Holds the one TextView, versionText, which SingleTextBindingImpl maps from tv_version. The
 * constructor forwards the other arguments to ViewDataBinding.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class SingleTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView versionText;

  protected SingleTextBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount,
      TextView versionText) {
    super(bindingComponent, root_, localFieldCount);
    this.versionText = versionText;
  }
}
