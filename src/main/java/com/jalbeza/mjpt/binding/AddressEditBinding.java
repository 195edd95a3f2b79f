/*
 * Binds the address-edit form layout to its views. The public constructor walks the inflated tree
 * once with mapBindings, which fills an array with the root and ten id-bearing views. The private
 * constructor casts those slots and passes them to the AbstractFormBinding constructor. A single
 * dirty flag, read and written under the instance lock, tracks whether a rebind is pending;
 * executeBindings sets no view values, so a rebind only clears that flag.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbeza.mjpt.R;

public class AddressEditBinding extends AbstractFormBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.bt_receive_name, 1);
    viewsWithIds.put(R.id.et_name, 2);
    viewsWithIds.put(R.id.bt_phone, 3);
    viewsWithIds.put(R.id.et_phone, 4);
    viewsWithIds.put(R.id.bt_area, 5);
    viewsWithIds.put(R.id.tv_text, 6);
    viewsWithIds.put(R.id.tv_area, 7);
    viewsWithIds.put(R.id.et_detail_address, 8);
    viewsWithIds.put(R.id.cb_set_default, 9);
    viewsWithIds.put(R.id.bt_save, 10);
  }

  /**
   * Starts nonzero (all bits set), so a pending rebind is reported even before invalidateAll runs.
   * Only executeBindings returns it to 0.
   */
  private long dirtyFlags = -1L;
  @NonNull
  private final LinearLayout rootLayout;

  public AddressEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 11 is slot 0 for the root plus the ten mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
  }

  private AddressEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast index must agree with viewsWithIds. For example, bindings[5] holds the bt_area
    // view, cast to LinearLayout. Changing either side alone hands the superclass the wrong view
    // or throws ClassCastException.
    super(bindingComponent, root, 0, (LinearLayout)bindings[5], (LinearLayout)bindings[3],
      (LinearLayout)bindings[1], (Button)bindings[10], (CheckBox)bindings[9],
      (EditText)bindings[8], (EditText)bindings[2], (EditText)bindings[4],
      (TextView)bindings[7], (TextView)bindings[6]);
    this.rootLayout = (LinearLayout)bindings[0];
    // Clears the root's tag once mapBindings has read it. setRootTag then links this binding to
    // the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags != 0) return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
