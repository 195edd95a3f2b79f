/*
 * Binds the calendar layout, whose root is a ScrollView, to the fields of CalendarBaseBinding.
 * Construction runs in two steps: mapBindings fills a 14-slot array from the view tree using
 * viewsWithIds, then the private constructor casts each slot to its expected widget type and
 * passes it to the superclass. Afterwards the root is tagged with this binding and a rebind is
 * requested. The dirty flag, read and written under the instance lock, is the only mutable state.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.views.MyGridView;
import com.jalbeza.mjpt.views.SignSeekBar;
import com.jalbeza.mjpt.views.calendar.CalendarView;

public class CalendarBinding extends CalendarBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  /**
   * Slot numbers run 1 to 13 because mapBindings always places the root at slot 0.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.tv_address, 1);
    viewsWithIds.put(R.id.bt_left, 2);
    viewsWithIds.put(R.id.tv_date, 3);
    viewsWithIds.put(R.id.bt_right, 4);
    viewsWithIds.put(R.id.calendar, 5);
    viewsWithIds.put(R.id.gv_calendar, 6);
    viewsWithIds.put(R.id.tv_show_times, 7);
    viewsWithIds.put(R.id.seekbar, 8);
    viewsWithIds.put(R.id.bt_sub, 9);
    viewsWithIds.put(R.id.tv_people, 10);
    viewsWithIds.put(R.id.bt_add, 11);
    viewsWithIds.put(R.id.cb_visit, 12);
    viewsWithIds.put(R.id.bt_submit, 13);
  }

  /**
   * Holds a nonzero value while a rebind is pending. -1 makes the state pending from the moment
   * the object exists.
   */
  private long dirtyFlags = -1L;
  @NonNull
  private final ScrollView rootScrollView;

  public CalendarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 = 13 mapped ids + 1 root slot. Adding an id to viewsWithIds requires raising this count,
    // or the new slot falls outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewsWithIds));
  }

  private CalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not the slot order. For example, the first
    // argument, addButton, comes from bindings[11], the bt_add view.
    super(bindingComponent, root, 0, (LinearLayout)bindings[11], (LinearLayout)bindings[2],
      (LinearLayout)bindings[4], (LinearLayout)bindings[9], (TextView)bindings[13],
      (CalendarView)bindings[5], (CheckBox)bindings[12], (MyGridView)bindings[6],
      (SignSeekBar)bindings[8], (TextView)bindings[1], (TextView)bindings[3],
      (TextView)bindings[10], (TextView)bindings[7]);
    // The root is kept privately as a ScrollView. A root of any other type fails this cast at
    // construction.
    this.rootScrollView = (ScrollView)bindings[0];
    this.rootScrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets the flag under the lock so another thread calling hasPendingBindings sees it.
   * requestRebind then schedules executeBindings.
   */
  public void invalidateAll() {
    synchronized(this) {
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
    // Takes and clears the flag in one locked step. After this, hasPendingBindings returns false
    // until the next invalidateAll.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
