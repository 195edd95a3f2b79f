/*
 * Binds a layout whose root view is itself the ExpandTabView: mapBindings, given a one-slot array
 * and no id table, fills only slot 0, which the private constructor passes to the parent as
 * expandTab. The constructor then tags the root and requests a first pass, which only resets the
 * dirty flag.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.jalbeza.mjpt.views.ExpandTabView;

public class ExpandTabBinding extends AbstractExpandTabBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // No child ids are looked up, so the table stays null.
    viewsWithIds = null;
  }
  private long mDirtyFlags = -1L;

  public ExpandTabBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
  }
  private ExpandTabBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ExpandTabView) bindings[0]
        );
    // expandTab is the root here, so this clears the root's own tag.
    this.expandTab.setTag(null);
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
