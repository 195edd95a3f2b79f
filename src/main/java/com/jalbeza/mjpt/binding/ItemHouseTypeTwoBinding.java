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
 * Binds the house (new or rental) row: a LinearLayout root and its id'd views. The list adapters fill
 * the row through its ids; no variables are bound.
 */
public class ItemHouseTypeTwoBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; the ids below fill slots 1 to 6 of layout item_house_type_two.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_picture, 1);
    sViewsWithIds.put(R.id.tv_name, 2);
    sViewsWithIds.put(R.id.tv_address, 3);
    sViewsWithIds.put(R.id.tv_price, 4);
    sViewsWithIds.put(R.id.tv_house_type, 5);
    sViewsWithIds.put(R.id.tv_tag, 6);
  }

  @NonNull
  public final ImageView ivPicture;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvAddress;
  @NonNull
  public final TextView tvPrice;
  @NonNull
  public final TextView tvHouseType;
  @NonNull
  public final TextView tvTag;
  @NonNull
  private final LinearLayout rootLayout;
  private long mDirtyFlags = -1L;

  public ItemHouseTypeTwoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemHouseTypeTwoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.ivPicture = (ImageView) bindings[1];
    this.tvName = (TextView) bindings[2];
    this.tvAddress = (TextView) bindings[3];
    this.tvPrice = (TextView) bindings[4];
    this.tvHouseType = (TextView) bindings[5];
    this.tvTag = (TextView) bindings[6];
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the "layout/item_house_type_two_0" tag before setRootTag keeps this binding there.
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
