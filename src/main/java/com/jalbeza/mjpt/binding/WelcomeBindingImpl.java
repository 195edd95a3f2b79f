/*
 * Builds a WelcomeBinding from an inflated tree. mapBindings fills a 3-slot array in which slot 0
 * is the root RelativeLayout, kept privately, and viewIdMap puts R.id.vp_welcome in slot 1 and
 * R.id.bt_start in slot 2. The private constructor passes slot 2 first because the parent takes
 * startButton before welcomePager.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalbeza.mjpt.R;

public class WelcomeBindingImpl extends WelcomeBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.vp_welcome, 1);
    viewIdMap.put(R.id.bt_start, 2);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  public WelcomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, viewIdMap));
  }
  private WelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.support.v4.view.ViewPager) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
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

  /**
   * Nothing is bound, so a pass only resets the flags to zero. After that, hasPendingBindings
   * returns false until invalidateAll runs again.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
