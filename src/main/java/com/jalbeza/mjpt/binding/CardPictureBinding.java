/*
 * Binds an inflated picture card: mapBindings returns five slots, the root CardView plus four
 * views found through their ids, and the private constructor hands the four to the parent and
 * keeps the root in its own field. It then tags the root with this binding and calls
 * invalidateAll, whose scheduled executeBindings just clears the dirty flag.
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

public class CardPictureBinding extends AbstractCardPictureBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.iv_picture, 1);
    viewsWithIds.put(R.id.tv_title, 2);
    viewsWithIds.put(R.id.tv_good, 3);
    viewsWithIds.put(R.id.tv_talk, 4);
  }
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final CardView rootCard;

  public CardPictureBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }
  /**
   * Casts are checked at run time, so a layout whose view under one of these ids has another class
   * fails here with ClassCastException.
   */
  private CardPictureBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        );
    this.rootCard = (CardView) bindings[0];
    // The layout's binding tag is no longer needed once mapBindings has run, so it is cleared from
    // the root card.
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
