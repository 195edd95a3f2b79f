package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.flyco.tablayout.CommonTabLayout;

/**
 * Holds the views of the main screen: the fragment container, the bottom tabs and the publish
 * button over the middle tab.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBody;

  @NonNull
  public final ImageView publishButton;

  @NonNull
  public final CommonTabLayout tabLayout;

  protected ActivityMainBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      FrameLayout flBody,
      ImageView publishButton,
      CommonTabLayout tabLayout) {
    super(bindingComponent, root_, localFieldCount);
    this.flBody = flBody;
    this.publishButton = publishButton;
    this.tabLayout = tabLayout;
  }
}
