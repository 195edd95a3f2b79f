package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalbeza.mjpt.R;

/**
 * Binds the address list layout: a LinearLayout root and two id'd views; no variables are bound.
 */
public class ActivityModifyAddressBinding extends ModifyAddressBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; the ids below fill slots 1 to 2 of layout activity_modify_address.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lv_address, 1);
    sViewsWithIds.put(R.id.bt_add, 2);
  }

  @NonNull
  private final LinearLayout rootLayout;
  private long mDirtyFlags = -1L;

  public ActivityModifyAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityModifyAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments go in the base constructor's order, not in slot order.
    super(bindingComponent, root, 0
        , (Button) bindings[2]
        , (ListView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the "layout/activity_modify_address_0" tag before setRootTag keeps this binding there.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // One bit marks the layout dirty; there are no variables to track.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected void executeBindings() {
    // No bound expressions: clearing the flags is all there is to do.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
