/*
 * Holds typed references to a row layout's root LinearLayout and its appointment, focus and visit
 * text views, so a subclass can hand them in once and callers reach them without looking views up
 * by id.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class AbstractActionRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView appointment;

  @NonNull
  public final TextView focus;

  @NonNull
  public final TextView visit;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Each view is assigned once here and every field is final.
   */
  protected AbstractActionRowBinding(android.databinding.DataBindingComponent bindingComponent, View root_,
      int localFieldCount, TextView appointment, TextView focus, TextView visit,
      LinearLayout rootLayout) {
    super(bindingComponent, root_, localFieldCount);
    this.appointment = appointment;
    this.focus = focus;
    this.visit = visit;
    this.rootLayout = rootLayout;
  }
}
