/*
 * Holds the views of an in-app web page screen: the web view, a progress bar and image, a title,
 * top and bottom layouts, a floating button and a custom bar. The constructor stores eight of them
 * as public final fields after passing its first three arguments to ViewDataBinding.
 * titleRightText is the exception: it is mutable and left for a subclass to assign.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalbeza.mjpt.views.MyWebView;

public abstract class WebBaseBinding extends ViewDataBinding {

  @NonNull
  public final ImageView floatButton;
  @NonNull
  public final ImageView progressImage;
  @NonNull
  public final LinearLayout bottomLayout;
  @NonNull
  public final LinearLayout topLayout;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final TextView titleText;
  /**
   * Typed as a plain View, so any widget class in the layout fits without a cast to a narrower
   * type.
   */
  @NonNull
  public final View customBar;
  @NonNull
  public final MyWebView webView;
  /**
   * Not set by the constructor, so it stays null until a subclass assigns it, and it can be
   * replaced later.
   */
  public TextView titleRightText;

  /**
   * The two ImageView parameters and the two LinearLayout parameters each share a type, so their
   * order decides which view each field holds.
   */
  protected WebBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                           ImageView floatButton, ImageView progressImage, LinearLayout bottomLayout, LinearLayout topLayout,
                           ProgressBar progressBar, TextView titleText, View customBar, MyWebView webView) {
    super(bindingComponent, root, localFieldCount);
    this.floatButton = floatButton;
    this.progressImage = progressImage;
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.customBar = customBar;
    this.webView = webView;
  }
}
