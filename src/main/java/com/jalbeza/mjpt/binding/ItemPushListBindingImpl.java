/*
 * Looks up the views of a published case card and hands them to ItemPushListBinding: mapBindings
 * fills fifteen slots, the root CardView in slot 0 and fourteen children by id, and the private
 * constructor passes slots 1 to 14 up and keeps the root privately. After tagging the root it
 * calls invalidateAll, so hasPendingBindings stays true until the scheduled executeBindings clears
 * the flag.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbeza.mjpt.R;

/**
 * Binding for a published case card with fourteen mapped child views; no variables are bound.
 */
public class ItemPushListBindingImpl extends ItemPushListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.cv_picture, 1);
    viewsWithIds.put(R.id.iv_portrait, 2);
    viewsWithIds.put(R.id.tv_name, 3);
    viewsWithIds.put(R.id.tv_address, 4);
    viewsWithIds.put(R.id.ibt_setting, 5);
    viewsWithIds.put(R.id.iv_picture, 6);
    viewsWithIds.put(R.id.iv_state, 7);
    viewsWithIds.put(R.id.tv_app_name, 8);
    viewsWithIds.put(R.id.tv_designer_name_1, 9);
    viewsWithIds.put(R.id.tv_title, 10);
    viewsWithIds.put(R.id.tv_describe, 11);
    viewsWithIds.put(R.id.tv_collect, 12);
    viewsWithIds.put(R.id.tv_see, 13);
    viewsWithIds.put(R.id.tv_like, 14);
  }
  /**
   * -1L marks every flag dirty until the constructor's invalidateAll reduces it to 0x1.
   */
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final CardView rootCard;

  public ItemPushListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
  }
  private ItemPushListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments go by view type, CardView, then ImageViews, then TextViews, and within each type
    // by id name: ibt_setting (slot 5) precedes iv_picture (slot 6), iv_portrait (slot 2) and
    // iv_state (slot 7).
    super(bindingComponent, root, 0
        , (CardView) bindings[1]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (ImageView) bindings[2]
        , (ImageView) bindings[7]
        , (TextView) bindings[4]
        , (TextView) bindings[8]
        , (TextView) bindings[12]
        , (TextView) bindings[11]
        , (TextView) bindings[9]
        , (TextView) bindings[14]
        , (TextView) bindings[3]
        , (TextView) bindings[13]
        , (TextView) bindings[10]
        );
    this.rootCard = (CardView) bindings[0];
    this.rootCard.setTag(null);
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
    // Reading and zeroing under one lock keeps an invalidateAll from another thread from being
    // lost between the two steps.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
