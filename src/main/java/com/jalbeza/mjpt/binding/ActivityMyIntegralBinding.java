/*
 * Exposes the integral screen's views as final fields, each assigned once by the constructor.
 * ActivityMyIntegralBindingImpl passes slots 3, 2, 4, 5 and 1, in that order. As a result,
 * ruleButton comes from bt_rule and totalIntegralText comes from tv_integral.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.jalbeza.mjpt.views.MyListView;

/**
 * Holds the views of the integral screen: the total, the share and rule buttons, the record list
 * and its empty view.
 */
public abstract class ActivityMyIntegralBinding extends ViewDataBinding {
  @NonNull
  public final TextView ruleButton;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final MyListView listView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView totalIntegralText;

  /**
   * Four of the five parameters are TextViews, so argument order alone decides which one shows the
   * total.
   */
  protected ActivityMyIntegralBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      TextView ruleButton,
      TextView shareButton,
      MyListView listView,
      TextView emptyView,
      TextView totalIntegralText) {
    super(bindingComponent, root_, localFieldCount);
    this.ruleButton = ruleButton;
    this.shareButton = shareButton;
    this.listView = listView;
    this.emptyView = emptyView;
    this.totalIntegralText = totalIntegralText;
  }
}
