/*
 * Gives typed access to the about screen's seven views through final fields, each set once by the
 * constructor. A layout-specific subclass finds the views and passes them in. localFieldCount goes
 * to ViewDataBinding unchanged; it is the number of observable local fields the binding tracks.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of the about screen: app icon, name, description, version, introduction,
 * website and copyright lines.
 */
public abstract class AboutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivApp;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvWebsite;

  /**
   * Six of the parameters are TextViews, so a subclass that passed two of them in swapped order
   * would still compile and put text in the wrong view.
   */
  protected AboutBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      ImageView ivApp,
      TextView tvCopyright,
      TextView tvDescribe,
      TextView tvIntroduction,
      TextView tvName,
      TextView tvVersion,
      TextView tvWebsite) {
    super(bindingComponent, root_, localFieldCount);
    this.ivApp = ivApp;
    this.tvCopyright = tvCopyright;
    this.tvDescribe = tvDescribe;
    this.tvIntroduction = tvIntroduction;
    this.tvName = tvName;
    this.tvVersion = tvVersion;
    this.tvWebsite = tvWebsite;
  }
}
