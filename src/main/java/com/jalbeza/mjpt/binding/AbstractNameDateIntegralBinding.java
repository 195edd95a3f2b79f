/*
 * Keeps final references to a record row's date, integral and name text views, assigned once by a
 * subclass after the inflated views are mapped.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class AbstractNameDateIntegralBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final TextView integral;

  @NonNull
  public final TextView name;

  /**
   * All three parameters are TextViews, so only their order, date then integral then name, tells
   * them apart.
   */
  protected AbstractNameDateIntegralBinding(android.databinding.DataBindingComponent bindingComponent,
      View root_, int localFieldCount, TextView date, TextView integral,
      TextView name) {
    super(bindingComponent, root_, localFieldCount);
    this.date = date;
    this.integral = integral;
    this.name = name;
  }
}
