/*
 * Builds the concrete binding for the action row: the public constructor has mapBindings collect
 * the root and three ids into a four-slot array, and the private one casts the slots into the
 * parent's fields, then tags the root and asks for a first binding pass. The row binds no
 * variables, so executeBindings only clears the dirty flag that invalidateAll sets and
 * hasPendingBindings reads, each under the same lock.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbeza.mjpt.R;

public class AppointmentVisitRowBinding extends AbstractActionRowBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.bt_focus, 1);
    viewsWithIds.put(R.id.bt_appointment, 2);
    viewsWithIds.put(R.id.bt_visit, 3);
  }
  private long mDirtyFlags = -1L;

  public AppointmentVisitRowBinding(@Nullable android.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }
  private AppointmentVisitRowBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 (bt_appointment) becomes appointment, slot 1 (bt_focus) focus and slot 3 (bt_visit)
    // visit; slot 0 is the root LinearLayout.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        , (LinearLayout) bindings[0]
        );
    this.rootLayout.setTag(null);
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
