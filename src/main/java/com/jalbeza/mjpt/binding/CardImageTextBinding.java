/*
 * Binds a card layout to AbstractCardImageTextBinding; the views have the ids cv_picture,
 * iv_portrait, tv_name, tv_num, tv_price and tv_yuan. mapBindings fills seven slots, with the root
 * first. The private constructor passes slots 1 to 6 in slot order. No variables are bound. The
 * dirty flag starts at -1, is set to 1 by invalidateAll and is cleared by executeBindings.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbeza.mjpt.R;

public class CardImageTextBinding extends AbstractCardImageTextBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.cv_picture, 1);
    viewsWithIds.put(R.id.iv_portrait, 2);
    viewsWithIds.put(R.id.tv_name, 3);
    viewsWithIds.put(R.id.tv_num, 4);
    viewsWithIds.put(R.id.tv_price, 5);
    viewsWithIds.put(R.id.tv_yuan, 6);
  }

  private long dirtyFlags = -1L;
  @NonNull
  private final LinearLayout rootLayout;

  public CardImageTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 7 is the highest slot plus one. Adding a view id means raising it, so that the array has
    // room for the new slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
  }

  private CardImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CardView)bindings[1], (ImageView)bindings[2],
      (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[5],
      (TextView)bindings[6]);
    this.rootLayout = (LinearLayout)bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Calling invalidateAll at the end of construction marks the binding as pending and requests
    // the first rebind.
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
    // Reads the flags under the same lock that executeBindings clears them in.
    synchronized(this) {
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
