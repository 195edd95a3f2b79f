package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbeza.mjpt.R;

/**
 * Binds the password login layout: a LinearLayout root and five id'd views; no variables are bound.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; the ids below fill slots 1 to 5 of layout activity_login.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.et_phone, 1);
    sViewsWithIds.put(R.id.et_pwd, 2);
    sViewsWithIds.put(R.id.bt_login, 3);
    sViewsWithIds.put(R.id.bt_register, 4);
    sViewsWithIds.put(R.id.bt_modify_pwd, 5);
  }

  @NonNull
  private final LinearLayout rootLayout;
  private long mDirtyFlags = -1L;

  public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments go in the base constructor's order, not in slot order.
    super(bindingComponent, root, 0
        , (Button) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (EditText) bindings[1]
        , (EditText) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the "layout/activity_login_0" tag before setRootTag keeps this binding there.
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
