/*
 * Exposes two views, a TextView and a ViewPager, as final fields. The protected constructor passes
 * the root to ViewDataBinding and stores both views; WelcomeBindingImpl supplies them from slots 2
 * and 1.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

public abstract class WelcomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView startButton;

  @NonNull
  public final ViewPager welcomePager;

  protected WelcomeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView startButton,
      ViewPager welcomePager) {
    super(bindingComponent, root, localFieldCount);
    this.startButton = startButton;
    this.welcomePager = welcomePager;
  }
}
