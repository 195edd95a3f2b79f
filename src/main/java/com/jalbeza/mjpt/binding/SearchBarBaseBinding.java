/*
 * Exposes a search bar's input field and its clear and search icons as public final views. The
 * constructor stores the views a subclass supplies, so one binding reflects one inflated layout
 * for its whole life.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public abstract class SearchBarBaseBinding extends ViewDataBinding {

  @NonNull
  public final EditText inputEdit;
  @NonNull
  public final ImageView clearButton;
  @NonNull
  public final ImageView searchButton;

  /**
   * Passes localFieldCount to ViewDataBinding and stores each view unchecked.
   */
  protected SearchBarBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                 EditText inputEdit, ImageView clearButton, ImageView searchButton) {
    super(bindingComponent, root, localFieldCount);
    this.inputEdit = inputEdit;
    this.clearButton = clearButton;
    this.searchButton = searchButton;
  }
}
