/*
 * Exposes an address form's views as final fields: name, phone and detail address inputs, a
 * default checkbox, a save button, the area row with its label and value text, and the layouts of
 * the name and phone rows. A subclass passes every view in once through the constructor.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class AbstractFormBinding extends ViewDataBinding {
  @NonNull
  public final Button saveButton;

  @NonNull
  public final CheckBox defaultCheckBox;

  @NonNull
  public final EditText detailAddressEdit;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final LinearLayout areaLayout;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final LinearLayout receiveNameLayout;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final TextView areaLabel;

  /**
   * Parameters start with the three layouts and then take the button, checkbox, edits and texts,
   * unlike the field declaration order; three EditTexts and two TextViews share types, so callers
   * must match them by position.
   */
  protected AbstractFormBinding(android.databinding.DataBindingComponent bindingComponent, View root_,
      int localFieldCount, LinearLayout areaLayout, LinearLayout phoneLayout,
      LinearLayout receiveNameLayout, Button saveButton, CheckBox defaultCheckBox, EditText detailAddressEdit,
      EditText nameEdit, EditText phoneEdit, TextView areaText, TextView areaLabel) {
    super(bindingComponent, root_, localFieldCount);
    this.areaLayout = areaLayout;
    this.phoneLayout = phoneLayout;
    this.receiveNameLayout = receiveNameLayout;
    this.saveButton = saveButton;
    this.defaultCheckBox = defaultCheckBox;
    this.detailAddressEdit = detailAddressEdit;
    this.nameEdit = nameEdit;
    this.phoneEdit = phoneEdit;
    this.areaText = areaText;
    this.areaLabel = areaLabel;
  }
}
