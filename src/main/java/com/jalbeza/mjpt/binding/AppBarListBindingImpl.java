/*
 * Builds an AppBarListBinding from an inflated view tree. The public constructor asks
 * ViewDataBinding.mapBindings to fill a 13-slot array, where slot 0 holds the root and slots 1 to
 * 12 hold the views whose ids viewIdMap lists. The private constructor casts each slot to the
 * field type the parent expects. With no bound variables or expressions, the dirty-flag methods
 * only record and clear a rebind request.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.jalbeza.mjpt.R;

public class AppBarListBindingImpl extends AppBarListBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps each resource id to its slot in the bindings array; mapBindings uses it to place the
   * views it finds by id.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.abl_appbar, 1);
    viewIdMap.put(R.id.tool_bar, 2);
    viewIdMap.put(R.id.back_btn, 3);
    viewIdMap.put(R.id.tv_title_left, 4);
    viewIdMap.put(R.id.tv_title, 5);
    viewIdMap.put(R.id.tv_title_right, 6);
    viewIdMap.put(R.id.ll_top, 7);
    viewIdMap.put(R.id.srl_container, 8);
    viewIdMap.put(R.id.lv_content, 9);
    viewIdMap.put(R.id.bt_to_search, 10);
    viewIdMap.put(R.id.fab_to_top, 11);
    viewIdMap.put(R.id.tv_empty, 12);
  }

  public AppBarListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 13 is one more than the highest slot in viewIdMap, which is 12, so every
    // mapped view fits.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, viewIdMap));
  }
  private AppBarListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.support.design.widget.AppBarLayout) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (android.support.design.widget.CoordinatorLayout) bindings[0]
        , (android.support.design.widget.FloatingActionButton) bindings[11]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.ListView) bindings[9]
        , (com.jalbeza.mjpt.views.SwipeListView) bindings[8]
        , (android.support.v7.widget.Toolbar) bindings[2]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        );
    // Clears the tag on the root view, then setRootTag stores this binding on the root so it can
    // be looked up from the view.
    this.coordinator.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * mDirtyFlags starts with every bit set, so the binding counts as dirty even before this call.
   * invalidateAll narrows the flags to bit 0 and asks ViewDataBinding to schedule executeBindings.
   */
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
