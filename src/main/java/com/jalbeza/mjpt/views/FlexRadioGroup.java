/*
 * Makes a FlexboxLayout act like a radio group: at most one RadioButton child stays checked, and
 * its id is reported to a CheckedChangeListener. A hierarchy delegate gives every added
 * RadioButton an id if it has none and attaches the shared check listener. addView also handles a
 * button that is already checked when added. Whenever a new button becomes checked, the previous
 * one is unchecked with ignoreCheckChange set, so its listener ignores that change, and checkedId
 * is updated.
 */
package com.jalbeza.mjpt.views;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.google.android.flexbox.FlexboxLayout;

/**
  *流式布局单选组
 */

public class FlexRadioGroup extends FlexboxLayout {
    // holds the checked id; the selection is empty by default
    private int checkedId = -1;
    // tracks children radio buttons checked state
    private CompoundButton.OnCheckedChangeListener checkChangeListener;
    // when true, checkChangeListener discards events
    private boolean ignoreCheckChange = false;

    public FlexRadioGroup(Context context) {
        super(context);
        setup();
    }

    public FlexRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    private void setup() {
        checkChangeListener = new RadioCheckListener();
        hierarchyDelegate = new HierarchyChangeDelegate();
        // The delegate is registered on the superclass directly; the overridden setter below only
        // stores outside listeners inside it.
        super.setOnHierarchyChangeListener(hierarchyDelegate);
    }

    private HierarchyChangeDelegate hierarchyDelegate;
    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        // The caller's listener is kept as wrappedListener and called after the group's own
        // handling, so setting one never replaces the delegate.
        hierarchyDelegate.wrappedListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Every addView overload in ViewGroup ends up in this one, so all additions pass this
        // check.
        if (child instanceof RadioButton) {
            RadioButton button = (RadioButton) child;
            if (button.isChecked()) {
                // The id is given here, not after super.addView, so the selection records it.
                if (button.getId() == View.NO_ID) {
                    button.setId(ViewIdGenerator.generateId());
                }
                ignoreCheckChange = true;
                if (checkedId != -1) {
                    // Unchecking the old button with the flag set keeps its listener from clearing
                    // checkedId.
                    setButtonChecked(checkedId, false);
                }
                ignoreCheckChange = false;
                setCheckedId(button.getId());
            }
        }

        // The delegate's onChildViewAdded fires during super.addView and attaches the check
        // listener.
        super.addView(child, index, params);
    }


    private void setButtonChecked(int id, boolean checked) {
        View checkedView = findViewById(id);
        // Looks the id up among descendants; ids that are missing or belong to other view types
        // are ignored.
        if (checkedView != null && checkedView instanceof RadioButton) {
            ((RadioButton) checkedView).setChecked(checked);
        }
    }

    public RadioButton getRadioButton(int id) {
        // Returns null when no view has the id; a view of another type with that id fails the
        // cast.
        return (RadioButton) findViewById(id);
    }

    private void setCheckedId(@IdRes int id) {
        checkedId = id;
        if (checkedListener != null) {
            // The listener is called on every new selection, including buttons added already
            // checked.
            checkedListener.onCheckedChanged(checkedId);
        }
    }

    private FlexRadioGroup.CheckedChangeListener checkedListener;

    public void setOnCheckedChangeListener(FlexRadioGroup.CheckedChangeListener listener) {
        this.checkedListener = listener;
    }

    // internal class to handle checked state changes
    private class RadioCheckListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (ignoreCheckChange) {
                return;
            }
            // Unchecking the selected button in code clears the selection; no button is reported.
            if (!isChecked) {
                if (buttonView.getId() == checkedId) {
                    checkedId = -1;
                }
                return;
            }

            // For example, A is checked and the user taps B. B's event lands here, and A is
            // unchecked with the flag on, so A's own event returns early. checkedId then becomes
            // B's id and the listener hears it.
            ignoreCheckChange = true;
            if (checkedId != -1) {
                setButtonChecked(checkedId, false);
            }
            ignoreCheckChange = false;

            int id = buttonView.getId();
            setCheckedId(id);
        }
    }

    private class HierarchyChangeDelegate implements OnHierarchyChangeListener {
        private OnHierarchyChangeListener wrappedListener;
        @Override
        public void onChildViewAdded(View parent, View child) {
            if (parent == FlexRadioGroup.this && child instanceof RadioButton) {
                // A generated id is needed because the group tracks the selection by id.
                int id = child.getId();
                if (id == View.NO_ID) {
                    id = ViewIdGenerator.generateId();
                    child.setId(id);
                }
                ((RadioButton) child).setOnCheckedChangeListener(checkChangeListener);
            }

            if (wrappedListener != null) {
                wrappedListener.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {

            if (parent == FlexRadioGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            }

            if (wrappedListener != null) {
                wrappedListener.onChildViewRemoved(parent, child);
            }
        }
    }

    @IdRes
    public int getCheckedRadioButtonId() {
        // Returns -1 when nothing is checked.
        return checkedId;
    }

    public interface CheckedChangeListener {
        void onCheckedChanged(@IdRes int checkedId);
    }
}
