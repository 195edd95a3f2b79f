/*
 * Binds the searchable toolbar layout, whose root is a LinearLayout, to ToolbarSearchBaseBinding.
 * mapBindings collects the root and seven id-bearing views into an eight-slot array. The private
 * constructor casts those slots into the superclass's parameter order. Construction then clears
 * the root's tag, tags the root with this binding and requests a rebind. The only state here is a
 * dirty flag guarded by the instance lock, which executeBindings resets without touching any view.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbeza.mjpt.R;

public class ToolbarSearchBinding extends ToolbarSearchBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  /**
   * Ids take slots 1 to 7; slot 0 is left for the root.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.tool_bar, 1);
    viewsWithIds.put(R.id.back_btn, 2);
    viewsWithIds.put(R.id.tv_title_left, 3);
    viewsWithIds.put(R.id.tv_title, 4);
    viewsWithIds.put(R.id.tv_title_right, 5);
    viewsWithIds.put(R.id.search_view, 6);
    viewsWithIds.put(R.id.container, 7);
  }

  private long dirtyFlags = -1L;

  public ToolbarSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots = root + 7 ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
  }

  private ToolbarSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are reordered to fit the superclass. For example, bindings[4] (tv_title) becomes
    // titleText and bindings[3] (tv_title_left) becomes leftTitleText. The root slot 0 is passed
    // as rootLayout.
    super(bindingComponent, root, 0, (ImageView)bindings[2], (RelativeLayout)bindings[7],
      (LinearLayout)bindings[0], (SearchView)bindings[6], (Toolbar)bindings[1],
      (TextView)bindings[4], (TextView)bindings[3], (TextView)bindings[5]);
    // Uses the inherited rootLayout because slot 0 was handed to the superclass rather than kept
    // here.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * A public call forces a full rebind pass. Only executeBindings clears the flag this sets.
   */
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
    // The flag is copied and zeroed atomically, so an invalidateAll that lands during this pass is
    // not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
