/*
 * Binds the phone-binding layout to BindPhoneBaseBinding. mapBindings fills a six-slot array: slot
 * 0 is the LinearLayout root and slots 1 to 5 are the views listed in viewsWithIds. The private
 * constructor casts those slots and hands them to the base class. No variables are bound, so the
 * dirty flag only records that a rebind was requested.
 */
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

public class BindPhoneBinding extends BindPhoneBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    // Each number is the view's slot in the array mapBindings returns. The 6 passed there is the
    // highest slot plus one, which leaves slot 0 for the root.
    viewsWithIds.put(R.id.et_phone, 1);
    viewsWithIds.put(R.id.et_code, 2);
    viewsWithIds.put(R.id.bt_get_code, 3);
    viewsWithIds.put(R.id.et_pwd, 4);
    viewsWithIds.put(R.id.bt_bind, 5);
  }

  private long dirtyFlags = -1L;
  @NonNull
  private final LinearLayout rootLayout;

  public BindPhoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
  }

  private BindPhoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (Button)bindings[5], (TextView)bindings[3],
      (EditText)bindings[2], (EditText)bindings[1], (EditText)bindings[4]);
    this.rootLayout = (LinearLayout)bindings[0];
    // Clears the root's layout tag so that setRootTag can store this binding on the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Sets the flags to 1 instead of leaving -1; any nonzero value counts as pending.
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
    // Flags are reset inside the same lock that hasPendingBindings reads under, so it reports
    // false once a pass has run.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
