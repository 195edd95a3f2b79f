package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

/**
 * Holds the views of the address list screen: the list of addresses and the add button.
 */
public abstract class ModifyAddressBinding extends ViewDataBinding {
  @NonNull
  public final Button addButton;

  @NonNull
  public final ListView addressListView;

  protected ModifyAddressBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      Button addButton,
      ListView addressListView) {
    super(bindingComponent, root_, localFieldCount);
    this.addButton = addButton;
    this.addressListView = addressListView;
  }
}
