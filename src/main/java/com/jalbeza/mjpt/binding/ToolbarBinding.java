/*
 * Binds a small layout whose root is itself the Toolbar, with one id-bearing child, the back
 * button. mapBindings fills a two-slot array and the private constructor passes its slots to
 * ToolbarBaseBinding. Construction then tags the root and marks the binding dirty. The other
 * methods only set, test and clear that flag under the instance lock.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.jalbeza.mjpt.R;

public class ToolbarBinding extends ToolbarBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.back_btn, 1);
  }

  private long dirtyFlags = -1L;

  public ToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 = the root Toolbar at slot 0 plus back_btn at slot 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
  }

  private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 becomes the toolbar field, so the root needs no separate private field here.
    super(bindingComponent, root, 0, (ImageView)bindings[1], (Toolbar)bindings[0]);
    // Clears the tag on the root through the inherited toolbar field, which is the same view as
    // root.
    this.toolbar.setTag(null);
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
      // True from construction onward until executeBindings resets the flag to 0.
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
