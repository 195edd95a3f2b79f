/*
 * Holds the four views of a visit list item: a visit-time text view, a what-visit text view, a
 * check box and a container layout. All are public final fields stored once by the constructor
 * from views a subclass finds, so any holder of the binding can reach them without a view lookup.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class VisitItemBaseBinding extends ViewDataBinding {

  @NonNull
  public final TextView visitTimeButton;
  @NonNull
  public final TextView whatVisitButton;
  @NonNull
  public final CheckBox visitCheckBox;
  @NonNull
  public final LinearLayout visitLayout;

  /**
   * Both leading TextView parameters share a type, so their order decides which view becomes
   * visitTimeButton.
   */
  protected VisitItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                 TextView visitTimeButton, TextView whatVisitButton, CheckBox visitCheckBox, LinearLayout visitLayout) {
    super(bindingComponent, root, localFieldCount);
    this.visitTimeButton = visitTimeButton;
    this.whatVisitButton = whatVisitButton;
    this.visitCheckBox = visitCheckBox;
    this.visitLayout = visitLayout;
  }
}
