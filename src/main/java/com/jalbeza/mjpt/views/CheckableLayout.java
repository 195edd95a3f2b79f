/*
 * Gives a ConstraintLayout a checked state, through the Checkable interface, that drawables and
 * selectors can react to.
 */
package com.jalbeza.mjpt.views;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.widget.Checkable;

public class CheckableLayout extends ConstraintLayout implements Checkable {

    private boolean checked;
    private final static int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    public CheckableLayout(Context context) {
        super(context);
    }

    public CheckableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean b) {
        // The drawable state is refreshed only when the value actually changes.
        if (b != checked) {
            checked = b;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so state_checked can be merged in without overflowing the
        // array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

}
