/*
 * Holds final references to a bar's root LinearLayout and its appointment and focus text views, so
 * a subclass can assign them once after mapping the inflated views.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class AbstractFocusAppointmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView appointment;

  @NonNull
  public final TextView focus;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Appointment precedes focus in the parameters; both are TextViews, so swapping them would still
   * compile and bind the wrong views.
   */
  protected AbstractFocusAppointmentBinding(android.databinding.DataBindingComponent bindingComponent, View root_,
      int localFieldCount, TextView appointment, TextView focus, LinearLayout rootLayout) {
    super(bindingComponent, root_, localFieldCount);
    this.appointment = appointment;
    this.focus = focus;
    this.rootLayout = rootLayout;
  }
}
