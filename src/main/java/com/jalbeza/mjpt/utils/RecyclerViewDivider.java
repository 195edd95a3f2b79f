/*
 * Reserves a gap after each RecyclerView child and paints one shared drawable into it: a bar under
 * each row, or a bar to the right of each column. getItemOffsets sizes the gap from the drawable's
 * intrinsic height or width, and onDraw reads the same dimension to fill that gap, so the two
 * methods must stay in step.
 */
package com.jalbeza.mjpt.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线，orientation 0 = 竖直列表（行与行之间画横线），其他 = 水平列表（列之间画竖线）
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final boolean vertical;
    private final Drawable divider;

    public RecyclerViewDivider(Context context, int orientation, @DrawableRes int drawableId) {
        this.vertical = orientation == 0;
        this.divider = ContextCompat.getDrawable(context, drawableId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (vertical) {
            // The gap goes below every item, the last one included.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the children currently laid out are visited, and the same Drawable gets new bounds
        // before each draw.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (vertical) {
                int top = child.getBottom();
                // Spans the parent's width inside its horizontal padding and starts at the child's
                // bottom edge, which is where the reserved gap begins.
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight();
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
