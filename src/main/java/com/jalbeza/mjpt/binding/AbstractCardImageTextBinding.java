/*
 * Exposes a card, a portrait image and four text views (name, rank, reward, yuan) of one list item
 * as final public fields, set once when a subclass builds the binding from an already inflated
 * view tree.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class AbstractCardImageTextBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView portraitImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final TextView yuanText;

  /**
   * Parameter order matches field declaration order, card first and the yuan text last;
   * localFieldCount goes straight to ViewDataBinding.
   */
  protected AbstractCardImageTextBinding(android.databinding.DataBindingComponent bindingComponent, View root_,
      int localFieldCount, CardView card, ImageView portraitImage, TextView nameText,
      TextView rankText, TextView rewardText, TextView yuanText) {
    super(bindingComponent, root_, localFieldCount);
    this.card = card;
    this.portraitImage = portraitImage;
    this.nameText = nameText;
    this.rankText = rankText;
    this.rewardText = rewardText;
    this.yuanText = yuanText;
  }
}
