package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbeza.mjpt.R;

/**
 * Binds the house news row: a LinearLayout root and its id'd views. The list adapters fill
 * the row through its ids; no variables are bound.
 */
public class ItemInfoHouseBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; the ids below fill slots 1 to 4 of layout item_info_house.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_top, 1);
    sViewsWithIds.put(R.id.iv_picture, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_describe, 4);
  }

  @NonNull
  public final LinearLayout llTop;
  @NonNull
  public final ImageView ivPicture;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvDescribe;
  @NonNull
  private final LinearLayout rootLayout;
  private long mDirtyFlags = -1L;

  public ItemInfoHouseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemInfoHouseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.llTop = (LinearLayout) bindings[1];
    this.ivPicture = (ImageView) bindings[2];
    this.tvTitle = (TextView) bindings[3];
    this.tvDescribe = (TextView) bindings[4];
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the "layout/item_info_house_0" tag before setRootTag keeps this binding there.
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
