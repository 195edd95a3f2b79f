/*
 * Finds the nine views of a CustomPayBinding in an inflated tree and hands them to the parent.
 * mapBindings fills a 10-slot array: slot 0 is the root LinearLayout, which this class keeps
 * privately, and slots 1 to 9 come from viewIdMap. The binding has no variables, so
 * executeBindings only clears the dirty flags set by the initial value and by invalidateAll.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jalbeza.mjpt.R;

public class CustomPayBindingImpl extends CustomPayBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * For example, R.id.tv_total maps to slot 8, and the private constructor passes slot 8 as
   * totalText.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.tv_title, 1);
    viewIdMap.put(R.id.tv_price, 2);
    viewIdMap.put(R.id.tv_num, 3);
    viewIdMap.put(R.id.tv_remark, 4);
    viewIdMap.put(R.id.et_name, 5);
    viewIdMap.put(R.id.et_phone, 6);
    viewIdMap.put(R.id.et_detail_address, 7);
    viewIdMap.put(R.id.tv_total, 8);
    viewIdMap.put(R.id.bt_pay, 9);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  public CustomPayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, viewIdMap));
  }
  private CustomPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // payButton receives slot 9, which viewIdMap assigns to R.id.bt_pay.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[9]
        , (android.widget.EditText) bindings[7]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[8]
        );
    // Slot 0 is the root itself. The parent has no field for it, so it is kept here, and the cast
    // throws ClassCastException if the root is not a LinearLayout.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Reads and clears the flags under the same lock as invalidateAll, so a request made after the
    // flags are cleared sets them again and is kept for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
