/*
 * Abstract data binding for the "my" tab that exposes thirteen views: header parts such as the
 * portrait card and image, nickname, phone and title, and entry views for settings, integral,
 * reward, code and certification. Every field is final and set once by the constructor, after the
 * base ViewDataBinding has been built with the given component, root and local field count.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of the "my" tab: the header with portrait, nickname and phone, and the
 * settings, integral, reward, code and certification entries.
 */
public abstract class MyFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView certificationItem;

  @NonNull
  public final TextView myCodeItem;

  @NonNull
  public final LinearLayout integralItem;

  @NonNull
  public final TextView rewardItem;

  @NonNull
  public final ImageButton settingItem;

  @NonNull
  public final CardView cvPicture;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views are matched by position. llTop and headerLayout are both RelativeLayout, and seven
   * arguments are TextViews, so swapping two of the same type still compiles but points those
   * fields at the wrong views.
   */
  protected MyFragmentBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      TextView certificationItem,
      TextView myCodeItem,
      LinearLayout integralItem,
      TextView rewardItem,
      ImageButton settingItem,
      CardView cvPicture,
      ImageView ivHead,
      RelativeLayout llTop,
      RelativeLayout headerLayout,
      TextView tvIntegral,
      TextView tvNickName,
      TextView tvTel,
      TextView tvTitle) {
    // The local field count goes to the base unchanged before any view field is set.
    super(bindingComponent, root_, localFieldCount);
    this.certificationItem = certificationItem;
    this.myCodeItem = myCodeItem;
    this.integralItem = integralItem;
    this.rewardItem = rewardItem;
    this.settingItem = settingItem;
    this.cvPicture = cvPicture;
    this.ivHead = ivHead;
    this.llTop = llTop;
    this.headerLayout = headerLayout;
    this.tvIntegral = tvIntegral;
    this.tvNickName = tvNickName;
    this.tvTel = tvTel;
    this.tvTitle = tvTitle;
  }
}
