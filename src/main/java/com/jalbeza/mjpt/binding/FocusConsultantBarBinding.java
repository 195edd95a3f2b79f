/*
 * Creates the binding for a bar with focus, consultant and appointment controls: mapBindings
 * collects the root and five ids into six slots, and the private constructor casts them into the
 * parent's six fields. As no variables are bound, invalidateAll and executeBindings only set and
 * clear the dirty flag.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbeza.mjpt.R;

public class FocusConsultantBarBinding extends AbstractFocusBarBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // Here bt_focus and bt_consultant are cast to LinearLayout and become focusLayout and
    // consultantLayout, while tv_focus and tv_consultant supply the text views.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.bt_focus, 1);
    viewsWithIds.put(R.id.tv_focus, 2);
    viewsWithIds.put(R.id.bt_consultant, 3);
    viewsWithIds.put(R.id.tv_consultant, 4);
    viewsWithIds.put(R.id.bt_appointment, 5);
  }
  private long mDirtyFlags = -1L;

  public FocusConsultantBarBinding(@Nullable android.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }
  private FocusConsultantBarBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Example: bt_appointment is slot 5 and becomes appointmentButton; bt_consultant, slot 3,
    // becomes consultantLayout; tv_focus, slot 2, becomes focusText.
    super(bindingComponent, root, 0
        , (Button) bindings[5]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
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
