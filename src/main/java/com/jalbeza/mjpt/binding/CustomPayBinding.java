/*
 * Exposes nine views of one screen as final fields: six TextViews and three EditTexts. The
 * protected constructor passes the root and binding component to ViewDataBinding and then stores
 * each view; CustomPayBindingImpl supplies them from its bindings array.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public abstract class CustomPayBinding extends ViewDataBinding {
  @NonNull
  public final TextView payButton;

  @NonNull
  public final EditText detailAddressEdit;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalText;

  /**
   * The parameter order fixes which view lands in which field. Same-typed arguments can be swapped
   * without a compile error, so the caller must pass the array slots in exactly this order.
   */
  protected CustomPayBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView payButton, EditText detailAddressEdit, EditText nameEdit, EditText phoneEdit,
      TextView quantityText, TextView priceText, TextView remarkText, TextView titleText,
      TextView totalText) {
    super(bindingComponent, root, localFieldCount);
    this.payButton = payButton;
    this.detailAddressEdit = detailAddressEdit;
    this.nameEdit = nameEdit;
    this.phoneEdit = phoneEdit;
    this.quantityText = quantityText;
    this.priceText = priceText;
    this.remarkText = remarkText;
    this.titleText = titleText;
    this.totalText = totalText;
  }
}
