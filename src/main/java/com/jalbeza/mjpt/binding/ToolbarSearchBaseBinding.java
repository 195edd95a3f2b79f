/*
 * Holds the views of a toolbar layout that combines a back button, three title text views, a
 * SearchView and a RelativeLayout container. A subclass locates them and passes all eight through
 * the constructor, which forwards the first three arguments to ViewDataBinding and stores the rest
 * as public final fields. The root layout is one of these public fields, so callers and subclasses
 * reach it without a separate handle.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ToolbarSearchBaseBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backButton;
  @NonNull
  public final RelativeLayout container;
  /**
   * Filled from the root slot by ToolbarSearchBinding, which also clears the root's tag through
   * this field.
   */
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final SearchView searchView;
  @NonNull
  public final Toolbar toolBar;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView leftTitleText;
  @NonNull
  public final TextView rightTitleText;

  /**
   * Three title views share the TextView type, so passing them in the wrong order compiles but
   * swaps which text each field controls.
   */
  protected ToolbarSearchBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                     ImageView backButton, RelativeLayout container, LinearLayout rootLayout,
                                     SearchView searchView, Toolbar toolBar, TextView titleText, TextView leftTitleText,
                                     TextView rightTitleText) {
    super(bindingComponent, root, localFieldCount);
    this.backButton = backButton;
    this.container = container;
    this.rootLayout = rootLayout;
    this.searchView = searchView;
    this.toolBar = toolBar;
    this.titleText = titleText;
    this.leftTitleText = leftTitleText;
    this.rightTitleText = rightTitleText;
  }
}
