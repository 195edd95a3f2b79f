/*
 * Exposes eleven views as final fields: a CoordinatorLayout, an AppBarLayout, a Toolbar, an
 * ImageView, three TextViews, a SearchView, a SwipeRefreshLayout, a RecyclerView and a
 * FloatingActionButton. The protected constructor passes the root and binding component to
 * ViewDataBinding before storing each view. SearchRecyclerBindingImpl supplies the views.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class SearchRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView backButton;

  /**
   * In SearchRecyclerBindingImpl this is slot 0, the root view itself.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  /**
   * Unlike AppBarListBinding, this slot is typed as the support SwipeRefreshLayout rather than
   * SwipeListView.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleLeftText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleRightText;

  /**
   * The three title labels come last in the order left, centre, right; SearchRecyclerBindingImpl
   * passes slots 4, 5 and 6 to match.
   */
  protected SearchRecyclerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      AppBarLayout appBar, ImageView backButton, CoordinatorLayout coordinator,
      FloatingActionButton fab, RecyclerView recyclerView, SearchView searchView,
      SwipeRefreshLayout swipeRefresh, Toolbar toolbar, TextView titleLeftText, TextView titleText,
      TextView titleRightText) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.backButton = backButton;
    this.coordinator = coordinator;
    this.fab = fab;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.titleLeftText = titleLeftText;
    this.titleText = titleText;
    this.titleRightText = titleRightText;
  }
}
