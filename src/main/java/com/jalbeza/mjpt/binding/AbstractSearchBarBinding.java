/*
 * Holds final references to a search bar's back icon, title text, MySearchView and search button,
 * assigned once by a subclass constructor from views it has already located.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbeza.mjpt.views.MySearchView;

public abstract class AbstractSearchBarBinding extends ViewDataBinding {
  @NonNull
  public final TextView searchButton;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final MySearchView searchView;

  @NonNull
  public final TextView titleType;

  /**
   * The search button is a TextView here and comes first, ahead of the back icon.
   */
  protected AbstractSearchBarBinding(android.databinding.DataBindingComponent bindingComponent, View root_,
      int localFieldCount, TextView searchButton, ImageView backIcon, MySearchView searchView,
      TextView titleType) {
    super(bindingComponent, root_, localFieldCount);
    this.searchButton = searchButton;
    this.backIcon = backIcon;
    this.searchView = searchView;
    this.titleType = titleType;
  }
}
