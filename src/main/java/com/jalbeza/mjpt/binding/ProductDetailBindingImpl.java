/*
 * Builds a ProductDetailBinding from an inflated tree. The public constructor has mapBindings fill
 * an 18-slot array using viewIdMap, which assigns slots 1 to 17. The private constructor casts
 * those slots to the parent's field types and keeps slot 0, the root RelativeLayout, in a private
 * field. Construction ends by tagging the root and marking the binding dirty; with no bound
 * variables, executeBindings only clears that state.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalbeza.mjpt.R;

public class ProductDetailBindingImpl extends ProductDetailBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * Slot numbers do not follow field order. R.id.ibt_float is slot 16, yet floatButton is the
   * third view passed to the parent, so adding a view means editing both this map and the cast
   * list.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.scrollview, 1);
    viewIdMap.put(R.id.v_custom_bar, 2);
    viewIdMap.put(R.id.progress_bar, 3);
    viewIdMap.put(R.id.banner, 4);
    viewIdMap.put(R.id.cl_info, 5);
    viewIdMap.put(R.id.tv_name, 6);
    viewIdMap.put(R.id.tv_describe, 7);
    viewIdMap.put(R.id.tv_price, 8);
    viewIdMap.put(R.id.tv_market_price, 9);
    viewIdMap.put(R.id.tv_remain, 10);
    viewIdMap.put(R.id.ll_tag, 11);
    viewIdMap.put(R.id.tv_detail, 12);
    viewIdMap.put(R.id.web_content, 13);
    viewIdMap.put(R.id.ll_top, 14);
    viewIdMap.put(R.id.iv_progress, 15);
    viewIdMap.put(R.id.ibt_float, 16);
    viewIdMap.put(R.id.ll_bottom, 17);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  public ProductDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size of 18 is the highest slot, 17, plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, viewIdMap));
  }
  private ProductDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.youth.banner.Banner) bindings[4]
        , (android.support.constraint.ConstraintLayout) bindings[5]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.ScrollView) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.view.View) bindings[2]
        , (com.jalbeza.mjpt.views.NoScrollWebView) bindings[13]
        );
    // The root has no field in the parent, so it is stored here. The cast fails if the root is not
    // a RelativeLayout.
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * Sets only bit 0 under the lock, then asks ViewDataBinding to schedule executeBindings.
   * hasPendingBindings reports true until that pass clears the flags.
   */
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
