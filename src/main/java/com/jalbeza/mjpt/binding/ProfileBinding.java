/*
 * Binds a profile screen whose ScrollView root holds a top bar, a title, a card with a portrait
 * image, nickname and phone texts, a setting image button, and several entry views and texts.
 * mapBindings fills a fourteen-slot array, with slot 0 for the root and slots 1 to 13 from the id
 * table. The private constructor hands those slots to MyFragmentBinding in that class's parameter
 * order and keeps the ScrollView root privately. No variables are bound, so executeBindings only
 * clears the flag that hasPendingBindings reads.
 */
package com.jalbeza.mjpt.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalbeza.mjpt.R;

public class ProfileBinding extends MyFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.ll_top, 3);
        sViewsWithIds.put(R.id.cv_picture, 4);
        sViewsWithIds.put(R.id.iv_portrait, 5);
        sViewsWithIds.put(R.id.tv_nick, 6);
        sViewsWithIds.put(R.id.tv_phone, 7);
        sViewsWithIds.put(R.id.bt_setting, 8);
        sViewsWithIds.put(R.id.bt_my_integral, 9);
        sViewsWithIds.put(R.id.tv_integral, 10);
        sViewsWithIds.put(R.id.bt_my_reward, 11);
        sViewsWithIds.put(R.id.bt_my_code, 12);
        // The 13 entries here plus the root give the size of 14 passed to mapBindings below, so
        // adding an id means raising that count too.
        sViewsWithIds.put(R.id.bt_certification, 13);
    }

    private long dirtyFlags = -1;
    @NonNull
    private final ScrollView rootScrollView;

    public ProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is MyFragmentBinding's, not the table's: it starts with slot 13
        // (bt_certification) and ends with slot 2 (tv_title). The bt_ views arrive with mixed
        // types: bt_setting as ImageButton, bt_my_integral as LinearLayout and the rest as
        // TextView. Each cast must match the real view type in the layout or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[11]
                , (ImageButton) bindings[8]
                , (CardView) bindings[4]
                , (ImageView) bindings[5]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[10]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
        );
        // Slot 0 holds the root, which here is a ScrollView rather than the LinearLayout most
        // sibling layouts use, so the field type differs.
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no bound variables; only the dirty flags are cleared.
        long dirtyFlags = 0x0;
        // Clearing under the lock pairs with the locked write in markAllDirty, so a dirty mark
        // made after this reset is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
