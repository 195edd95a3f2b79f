/*
 * Holds the views of a visit form as public final fields: a what-visit text, a checkbox, a
 * LinearLayout to show, date and time rows with their texts, and a confirm Button. The constructor
 * forwards the binding component, root and observable field count to ViewDataBinding, then stores
 * the eight views.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class VisitBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  /**
   * This field is filled from bt_visit_date. The row and its text, visitDateText, are separate
   * views.
   */
  @NonNull
  public final RelativeLayout visitDateRow;

  @NonNull
  public final RelativeLayout visitTimeRow;

  @NonNull
  public final TextView whatVisitText;

  @NonNull
  public final CheckBox visitCheckBox;

  @NonNull
  public final LinearLayout showLayout;

  @NonNull
  public final TextView visitDateText;

  @NonNull
  public final TextView visitTimeText;

  protected VisitBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount, Button confirmButton,
      RelativeLayout visitDateRow, RelativeLayout visitTimeRow, TextView whatVisitText,
      CheckBox visitCheckBox, LinearLayout showLayout, TextView visitDateText,
      TextView visitTimeText) {
    super(bindingComponent, root_, localFieldCount);
    this.confirmButton = confirmButton;
    this.visitDateRow = visitDateRow;
    this.visitTimeRow = visitTimeRow;
    this.whatVisitText = whatVisitText;
    this.visitCheckBox = visitCheckBox;
    this.showLayout = showLayout;
    this.visitDateText = visitDateText;
    this.visitTimeText = visitTimeText;
  }
}
