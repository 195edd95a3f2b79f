/*
 * Holds the views of the calendar booking screen as thirteen public final fields: navigation and
 * counter buttons, the calendar and its grid, a seek bar, a check box and several text views. A
 * concrete subclass locates these views in its inflated layout and passes them all through the
 * constructor. They are stored once and never reassigned, so callers can read them directly for
 * the binding's lifetime.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbeza.mjpt.views.MyGridView;
import com.jalbeza.mjpt.views.SignSeekBar;
import com.jalbeza.mjpt.views.calendar.CalendarView;

public abstract class CalendarBaseBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout addButton;
  @NonNull
  public final LinearLayout leftButton;
  @NonNull
  public final LinearLayout rightButton;
  @NonNull
  public final LinearLayout subButton;
  @NonNull
  public final TextView submitButton;
  @NonNull
  public final CalendarView calendarView;
  @NonNull
  public final CheckBox visitCheckBox;
  @NonNull
  public final MyGridView calendarGrid;
  @NonNull
  public final SignSeekBar seekBar;
  @NonNull
  public final TextView addressText;
  @NonNull
  public final TextView dateText;
  @NonNull
  public final TextView peopleText;
  @NonNull
  public final TextView showTimesText;

  /**
   * The parameter order is the contract with subclasses. A subclass that swaps two views of the
   * same type compiles but wires the wrong widget, for example leftButton and rightButton.
   */
  protected CalendarBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                LinearLayout addButton, LinearLayout leftButton, LinearLayout rightButton, LinearLayout subButton,
                                TextView submitButton, CalendarView calendarView, CheckBox visitCheckBox, MyGridView calendarGrid,
                                SignSeekBar seekBar, TextView addressText, TextView dateText, TextView peopleText, TextView showTimesText) {
    // localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observed
    // fields from it. A value of 0 means no observed fields.
    super(bindingComponent, root, localFieldCount);
    // Each view is stored as given, with no null check. The non-null contract therefore rests on
    // the subclass finding every id in its layout.
    this.addButton = addButton;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.subButton = subButton;
    this.submitButton = submitButton;
    this.calendarView = calendarView;
    this.visitCheckBox = visitCheckBox;
    this.calendarGrid = calendarGrid;
    this.seekBar = seekBar;
    this.addressText = addressText;
    this.dateText = dateText;
    this.peopleText = peopleText;
    this.showTimesText = showTimesText;
  }
}
