/*
 * Binds the visit item layout, whose root is a LinearLayout, to VisitItemBaseBinding. mapBindings
 * collects the root and four id-bearing views into a five-slot array; the private constructor
 * casts them and hands four to the superclass, keeping the root privately. Construction ends by
 * tagging the root and marking the binding dirty. A rebind does no view work; it only clears the
 * flag under the instance lock.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbeza.mjpt.R;

public class VisitItemBinding extends VisitItemBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  /**
   * Slots 1 to 4 follow this insertion order, not the order of the superclass parameters.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.bt_what_visit, 1);
    viewsWithIds.put(R.id.cb_visit, 2);
    viewsWithIds.put(R.id.ll_visit, 3);
    viewsWithIds.put(R.id.bt_visit_time, 4);
  }

  private long dirtyFlags = -1L;
  @NonNull
  private final LinearLayout rootLayout;

  public VisitItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 = root + 4 ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
  }

  private VisitItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, bindings[4] holds bt_visit_time and becomes visitTimeButton, and bindings[1]
    // holds bt_what_visit and becomes whatVisitButton.
    super(bindingComponent, root, 0, (TextView)bindings[4], (TextView)bindings[1],
      (CheckBox)bindings[2], (LinearLayout)bindings[3]);
    this.rootLayout = (LinearLayout)bindings[0];
    // Clears the tag mapBindings read from the root before setRootTag links this binding to it.
    this.rootLayout.setTag(null);
    setRootTag(root);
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
    synchronized(this) {
      // Once this returns false, the view state has been processed and nothing is pending until
      // invalidateAll sets the flag again.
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
