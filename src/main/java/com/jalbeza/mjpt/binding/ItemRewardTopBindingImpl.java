/*
 * Turns an inflated reward ranking row into an ItemRewardTopBinding: mapBindings fills eight
 * slots, the root ConstraintLayout plus seven views found by id, and the private constructor
 * routes each slot to the matching parent field and keeps the root for itself. Construction tags
 * the root with this binding and schedules a first pass.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbeza.mjpt.R;

/**
 * Binding for a reward ranking row; it binds no variables, so executeBindings only clears pending
 * state.
 */
public class ItemRewardTopBindingImpl extends ItemRewardTopBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.tv_num, 1);
    viewsWithIds.put(R.id.iv_picture, 2);
    viewsWithIds.put(R.id.cv_picture, 3);
    viewsWithIds.put(R.id.iv_portrait, 4);
    viewsWithIds.put(R.id.tv_name, 5);
    viewsWithIds.put(R.id.tv_price, 6);
    viewsWithIds.put(R.id.tv_yuan, 7);
  }
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public ItemRewardTopBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
  }
  private ItemRewardTopBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are picked by id, not by table order: cv_picture is slot 3 and becomes cardPicture,
    // iv_picture in slot 2 becomes picture, and tv_num in slot 1 becomes num though it is fifth in
    // the parameters.
    super(bindingComponent, root, 0
        , (CardView) bindings[3]
        , (ImageView) bindings[2]
        , (ImageView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[1]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // setRootTag links the root view to this binding, so the library's lookup from a view can
    // return it later.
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
