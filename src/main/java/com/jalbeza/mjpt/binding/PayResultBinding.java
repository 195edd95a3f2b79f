/*
 * Holds the views of a payment result screen as public final fields: three Buttons, a success
 * image, a fail image and two texts. The constructor passes the binding component, root and
 * observable field count to ViewDataBinding, then stores each view, and PayResultBindingImpl
 * supplies them from its mapped array.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class PayResultBinding extends ViewDataBinding {
  @NonNull
  public final Button continueButton;

  @NonNull
  public final Button queryOrderButton;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final ImageView failImage;

  @NonNull
  public final ImageView successImage;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView tipsText;

  /**
   * failImage comes before successImage here, the reverse of their slots 2 and 1 in the
   * implementation.
   */
  protected PayResultBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount,
      Button continueButton, Button queryOrderButton, Button resetButton, ImageView failImage,
      ImageView successImage, TextView resultText, TextView tipsText) {
    super(bindingComponent, root_, localFieldCount);
    this.continueButton = continueButton;
    this.queryOrderButton = queryOrderButton;
    this.resetButton = resetButton;
    this.failImage = failImage;
    this.successImage = successImage;
    this.resultText = resultText;
    this.tipsText = tipsText;
  }
}
