/*
 * Concrete binding for the search bar layout. A static table maps three view ids to slots 1 to 3,
 * mapBindings fills an array from the root, and the private constructor hands the input and two
 * image buttons to SearchBarBaseBinding. No variables are bound, so the dirty flag only records
 * that a rebind was requested, and executeBindings just clears it.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalbeza.mjpt.R;

public class MySearchViewBinding extends SearchBarBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    // Slot numbers are the array indexes cast in the private constructor; slot 0 is the
    // LinearLayout root.
    viewsWithIds.put(R.id.ibt_search, 1);
    viewsWithIds.put(R.id.et_input, 2);
    viewsWithIds.put(R.id.ibt_clear, 3);
  }

  private long dirtyFlags = -1L;
  @NonNull
  private final LinearLayout rootLayout;

  public MySearchViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A size of 4 is the root plus three mapped ids, so each new id needs a larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
  }

  private MySearchViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 (et_input) is the EditText, and slot 3 (ibt_clear) and slot 1 (ibt_search) are
    // ImageViews. Swapping the two ImageView indexes still compiles but rewires the buttons.
    super(bindingComponent, root, 0, (EditText)bindings[2], (ImageView)bindings[3],
      (ImageView)bindings[1]);
    this.rootLayout = (LinearLayout)bindings[0];
    // The root tag is cleared before setRootTag so the root maps to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Bit 0 marks the whole layout dirty. The initial -1 also counts as pending until the first
      // executeBindings.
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
    long dirtyFlags = 0;
    synchronized(this) {
      // The local copy shadows the field. Reading and zeroing under one lock means a concurrent
      // invalidateAll sets the flag again afterwards instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
