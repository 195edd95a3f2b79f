/*
 * Keeps fourteen final view references for one row: a CardView, four ImageViews and nine
 * TextViews. A concrete subclass supplies them once through the constructor. Nothing here reads or
 * changes the views afterward, so callers fill them directly.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of a published case card: picture, designer, state, address and the
 * collect, view and like counts.
 */
public abstract class ItemPushListBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvPicture;

  @NonNull
  public final ImageView ibtSetting;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvDesignerName1;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSee;

  @NonNull
  public final TextView tvTitle;

  /**
   * Nine TextView parameters sit in a row and take the same type, so arguments passed out of order
   * still compile but fill the wrong fields; the order matches the field list, which runs
   * alphabetically.
   */
  protected ItemPushListBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      CardView cvPicture,
      ImageView ibtSetting,
      ImageView ivPicture,
      ImageView ivPortrait,
      ImageView ivState,
      TextView tvAddress,
      TextView tvAppName,
      TextView tvCollect,
      TextView tvDescribe,
      TextView tvDesignerName1,
      TextView tvLike,
      TextView tvName,
      TextView tvSee,
      TextView tvTitle) {
    // localFieldCount goes straight to ViewDataBinding, and the final fields below are assigned
    // only after that call returns.
    super(bindingComponent, root_, localFieldCount);
    this.cvPicture = cvPicture;
    this.ibtSetting = ibtSetting;
    this.ivPicture = ivPicture;
    this.ivPortrait = ivPortrait;
    this.ivState = ivState;
    this.tvAddress = tvAddress;
    this.tvAppName = tvAppName;
    this.tvCollect = tvCollect;
    this.tvDescribe = tvDescribe;
    this.tvDesignerName1 = tvDesignerName1;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvSee = tvSee;
    this.tvTitle = tvTitle;
  }
}
