/*
 * Keeps final references to a buy bar's root LinearLayout and its add-to-cart and buy-now buttons,
 * filled once by a subclass constructor that has already looked the views up.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public abstract class AbstractBuyBarBinding extends ViewDataBinding {
  @NonNull
  public final Button addCartButton;

  @NonNull
  public final Button nowBuyButton;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The add-cart button comes before the buy-now button in the parameters, and both are Buttons,
   * so only position tells them apart.
   */
  protected AbstractBuyBarBinding(android.databinding.DataBindingComponent bindingComponent, View root_,
      int localFieldCount, Button addCartButton, Button nowBuyButton, LinearLayout rootLayout) {
    super(bindingComponent, root_, localFieldCount);
    this.addCartButton = addCartButton;
    this.nowBuyButton = nowBuyButton;
    this.rootLayout = rootLayout;
  }
}
