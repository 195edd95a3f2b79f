package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base for a reward ranking row with a picture card, picture, portrait and name, num, price and
 * yuan text; every field is assigned once by the constructor.
 */
public abstract class ItemRewardTopBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardPicture;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final ImageView portrait;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView yuan;

  protected ItemRewardTopBinding(android.databinding.DataBindingComponent bindingComponent, View root_,
      int localFieldCount, CardView cardPicture, ImageView picture, ImageView portrait,
      TextView name, TextView num, TextView price, TextView yuan) {
    // The local field count passes through unchanged; view fields are assigned afterwards.
    super(bindingComponent, root_, localFieldCount);
    this.cardPicture = cardPicture;
    this.picture = picture;
    this.portrait = portrait;
    this.name = name;
    this.num = num;
    this.price = price;
    this.yuan = yuan;
  }
}
