/*
 * Holds a focus bar's views as final fields: the root, focus and consultant layouts, their two
 * text views and an appointment button. A subclass assigns all six once, after looking them up,
 * and callers then use the fields directly.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class AbstractFocusBarBinding extends ViewDataBinding {
  @NonNull
  public final Button appointmentButton;

  @NonNull
  public final LinearLayout consultantLayout;

  @NonNull
  public final LinearLayout focusLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView consultantText;

  @NonNull
  public final TextView focusText;

  /**
   * Parameters go button first, then the three layouts, then the two texts; layouts and texts
   * share types, so a misordered call still compiles.
   */
  protected AbstractFocusBarBinding(android.databinding.DataBindingComponent bindingComponent, View root_,
      int localFieldCount, Button appointmentButton, LinearLayout consultantLayout,
      LinearLayout focusLayout, LinearLayout rootLayout, TextView consultantText, TextView focusText) {
    super(bindingComponent, root_, localFieldCount);
    this.appointmentButton = appointmentButton;
    this.consultantLayout = consultantLayout;
    this.focusLayout = focusLayout;
    this.rootLayout = rootLayout;
    this.consultantText = consultantText;
    this.focusText = focusText;
  }
}
