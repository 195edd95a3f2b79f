/*
 * Binds the web page layout, whose root is a RelativeLayout, to WebBaseBinding. mapBindings fills
 * a ten-slot array. The private constructor passes eight slots to the superclass, then assigns
 * titleRightText and keeps the root in a private field. After clearing the root's tag and tagging
 * it with this binding, construction requests a rebind. The dirty flag is the only mutable state
 * and is guarded by the instance lock.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.views.MyWebView;

public class WebBinding extends WebBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  /**
   * Nine ids take slots 1 to 9. tv_title_right at slot 9 is the view that feeds the mutable
   * titleRightText.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.v_custom_bar, 1);
    viewsWithIds.put(R.id.progress_bar, 2);
    viewsWithIds.put(R.id.tv_web_title, 3);
    viewsWithIds.put(R.id.web_view, 4);
    viewsWithIds.put(R.id.ll_top, 5);
    viewsWithIds.put(R.id.iv_progress, 6);
    viewsWithIds.put(R.id.ibt_float, 7);
    viewsWithIds.put(R.id.ll_bottom, 8);
    viewsWithIds.put(R.id.tv_title_right, 9);
  }

  private long dirtyFlags = -1L;
  @NonNull
  private final RelativeLayout rootLayout;

  public WebBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 = root + 9 ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
  }

  private WebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, bindings[7] (ibt_float) becomes floatButton and bindings[1] (v_custom_bar)
    // becomes customBar, cast only to View.
    super(bindingComponent, root, 0, (ImageView)bindings[7], (ImageView)bindings[6],
      (LinearLayout)bindings[8], (LinearLayout)bindings[5], (ProgressBar)bindings[2],
      (TextView)bindings[3], (View)bindings[1], (MyWebView)bindings[4]);
    // Assigned here, after the superclass constructor, because WebBaseBinding takes no parameter
    // for it.
    this.titleRightText = (TextView)bindings[9];
    this.rootLayout = (RelativeLayout)bindings[0];
    // Clears the root's tag after mapping, then setRootTag links the root to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    // Requests the rebind after releasing the lock, so requestRebind never runs while this object
    // is locked.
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
      // Reading and zeroing happen under one lock, so a concurrent invalidateAll either lands
      // before the read or leaves the flag set for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
