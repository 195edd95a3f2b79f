package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base for a card with an image and four text views; every field is set once by the constructor.
 */
public abstract class AbstractCardImageTextBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  protected AbstractCardImageTextBinding(android.databinding.DataBindingComponent bindingComponent, View root_,
      int localFieldCount, CardView card, ImageView image, TextView firstText,
      TextView secondText, TextView thirdText, TextView fourthText) {
    // The local field count is forwarded unchanged; fields follow in parameter order.
    super(bindingComponent, root_, localFieldCount);
    this.card = card;
    this.image = image;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }
}
