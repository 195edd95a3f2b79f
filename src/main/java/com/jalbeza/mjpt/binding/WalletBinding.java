/*
 * Holds the views of a wallet screen as public final fields: a top LinearLayout, a money text,
 * get, history and bang controls, left and right images, and a ViewPager. The constructor forwards
 * the binding component, root and observable field count to ViewDataBinding, then stores the eight
 * views.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class WalletBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bangButton;

  /**
   * This is a TextView filled from bt_get, while bangButton and historyButton are RelativeLayouts.
   */
  @NonNull
  public final TextView getButton;

  @NonNull
  public final RelativeLayout historyButton;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final ViewPager viewPager;

  protected WalletBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount,
      RelativeLayout bangButton, TextView getButton, RelativeLayout historyButton,
      ImageView leftImage, ImageView rightImage, LinearLayout topLayout, TextView moneyText,
      ViewPager viewPager) {
    super(bindingComponent, root_, localFieldCount);
    this.bangButton = bangButton;
    this.getButton = getButton;
    this.historyButton = historyButton;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.topLayout = topLayout;
    this.moneyText = moneyText;
    this.viewPager = viewPager;
  }
}
