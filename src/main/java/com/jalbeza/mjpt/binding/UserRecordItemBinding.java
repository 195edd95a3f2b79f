/*
 * Maps an inflated user record row to its binding: mapBindings fills four slots, the root
 * LinearLayout and the tv_name, tv_date and tv_integral views, and the private constructor gives
 * the three texts to the parent and keeps the root privately. It then tags the root and calls
 * invalidateAll to schedule a pass that only clears the dirty flag.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbeza.mjpt.R;

public class UserRecordItemBinding extends AbstractNameDateIntegralBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.tv_name, 1);
    viewsWithIds.put(R.id.tv_date, 2);
    viewsWithIds.put(R.id.tv_integral, 3);
  }
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public UserRecordItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }
  private UserRecordItemBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent takes date, integral, name, so the slots go 2 (tv_date), 3 (tv_integral), 1
    // (tv_name).
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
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
    // Any non-zero flag, including the initial -1L, counts as pending.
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
