/*
 * Builds a SearchRecyclerBinding by having mapBindings fill an 11-slot array from the inflated
 * tree, with slot 0 the root and slots 1 to 10 taken from viewIdMap. It then casts each slot to
 * the parent's field type. The root doubles as the coordinator field, so no separate root field is
 * kept. The dirty flags are set at construction and by invalidateAll and cleared by
 * executeBindings.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.jalbeza.mjpt.R;

public class SearchRecyclerBindingImpl extends SearchRecyclerBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * The first six ids and slots match AppBarListBindingImpl's map; the slots from 7 onward differ.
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
    viewIdMap.put(R.id.search_view, 7);
    viewIdMap.put(R.id.srl_container, 8);
    viewIdMap.put(R.id.rv_content, 9);
    viewIdMap.put(R.id.fab_to_top, 10);
  }

  public SearchRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, viewIdMap));
  }
  private SearchRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 goes to coordinator, so the cast requires the root to be a CoordinatorLayout.
    super(bindingComponent, root, 0
        , (android.support.design.widget.AppBarLayout) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.support.design.widget.CoordinatorLayout) bindings[0]
        , (android.support.design.widget.FloatingActionButton) bindings[10]
        , (android.support.v7.widget.RecyclerView) bindings[9]
        , (android.support.v7.widget.SearchView) bindings[7]
        , (android.support.v4.widget.SwipeRefreshLayout) bindings[8]
        , (android.support.v7.widget.Toolbar) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    // Runs after super has set every field. invalidateAll comes last, so the rebind it requests
    // follows the root tag being in place.
    this.coordinator.setTag(null);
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
