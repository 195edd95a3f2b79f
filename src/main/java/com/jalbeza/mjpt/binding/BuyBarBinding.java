/*
 * Turns an inflated buy bar into a BuyBarBinding: mapBindings fills a three-slot array from the
 * root and two button ids, and the private constructor casts the slots into the parent's fields
 * before tagging the root and scheduling a bind. With no variables bound, the dirty flag only
 * records whether a pass is still due.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalbeza.mjpt.R;

public class BuyBarBinding extends AbstractBuyBarBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.bt_now_buy, 1);
    viewsWithIds.put(R.id.bt_add_cart, 2);
  }
  /**
   * Starts with every bit set, so hasPendingBindings is already true before invalidateAll narrows
   * it to the single 0x1 flag.
   */
  private long mDirtyFlags = -1L;

  public BuyBarBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }
  private BuyBarBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bt_add_cart sits in slot 2 and bt_now_buy in slot 1, hence the reversed indices against the
    // parameter order.
    super(bindingComponent, root, 0
        , (Button) bindings[2]
        , (Button) bindings[1]
        , (LinearLayout) bindings[0]
        );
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
