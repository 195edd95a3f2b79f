/*
 * Holds typed, final references to the views of a screen with an app bar and a list, so callers
 * can reach them without findViewById. A concrete subclass finds the views in an inflated
 * hierarchy and passes each one to the protected constructor. That constructor hands the root and
 * binding component to ViewDataBinding and then stores the views; nothing here reads or changes
 * them afterwards.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalbeza.mjpt.views.SwipeListView;

public abstract class AppBarListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FloatingActionButton toTopButton;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ListView listView;

  /**
   * Declared as the app's SwipeListView type, so the view placed in this slot must be that class
   * or the subclass's cast fails.
   */
  @NonNull
  public final SwipeListView swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleLeftText;

  @NonNull
  public final TextView titleRightText;

  /**
   * localFieldCount tells ViewDataBinding how many observable fields the binding tracks;
   * AppBarListBindingImpl passes 0. Because several parameters share a type, such as the four
   * TextViews, the caller must keep this exact order or views land in the wrong fields without a
   * compile error.
   */
  protected AppBarListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AppBarLayout appBar,
      ImageView backButton, TextView searchButton, CoordinatorLayout coordinator,
      FloatingActionButton toTopButton, LinearLayout topLayout, ListView listView,
      SwipeListView swipeRefresh, Toolbar toolbar, TextView emptyText, TextView titleText,
      TextView titleLeftText, TextView titleRightText) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.backButton = backButton;
    this.searchButton = searchButton;
    this.coordinator = coordinator;
    this.toTopButton = toTopButton;
    this.topLayout = topLayout;
    this.listView = listView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
    this.titleText = titleText;
    this.titleLeftText = titleLeftText;
    this.titleRightText = titleRightText;
  }
}
