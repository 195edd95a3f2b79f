/*
 * Holds final references to seventeen views of one screen: a Banner, a ConstraintLayout, two
 * ImageViews, three LinearLayouts, a ProgressBar, a ScrollView, six TextViews, a plain View and
 * the app's NoScrollWebView. The protected constructor passes the root and binding component to
 * ViewDataBinding and then stores each view unchanged. ProductDetailBindingImpl supplies the views
 * from its bindings array.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalbeza.mjpt.views.NoScrollWebView;
import com.youth.banner.Banner;

public abstract class ProductDetailBinding extends ViewDataBinding {
  /**
   * Banner comes from the com.youth.banner library, so this class compiles only with that library
   * on the classpath.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ImageView floatButton;

  @NonNull
  public final ImageView progressIcon;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView describeText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView marketPriceText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView remainText;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View customBar;

  @NonNull
  public final NoScrollWebView contentWebView;

  /**
   * Takes seventeen views and stores them in the same order. ProductDetailBindingImpl must pass
   * its array slots in this order, because same-typed arguments, such as the six TextViews or
   * three LinearLayouts, can be swapped without a compile error.
   */
  protected ProductDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Banner banner,
      ConstraintLayout infoLayout, ImageView floatButton, ImageView progressIcon,
      LinearLayout bottomLayout, LinearLayout tagLayout, LinearLayout topLayout,
      ProgressBar progressBar, ScrollView scrollView, TextView describeText, TextView detailText,
      TextView marketPriceText, TextView nameText, TextView priceText, TextView remainText,
      View customBar, NoScrollWebView contentWebView) {
    super(bindingComponent, root, localFieldCount);
    this.banner = banner;
    this.infoLayout = infoLayout;
    this.floatButton = floatButton;
    this.progressIcon = progressIcon;
    this.bottomLayout = bottomLayout;
    this.tagLayout = tagLayout;
    this.topLayout = topLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.describeText = describeText;
    this.detailText = detailText;
    this.marketPriceText = marketPriceText;
    this.nameText = nameText;
    this.priceText = priceText;
    this.remainText = remainText;
    this.customBar = customBar;
    this.contentWebView = contentWebView;
  }
}
