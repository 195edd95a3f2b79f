/*
 * Displays string options as radio buttons in a flex-wrapped group inside a full-width, dimmed
 * popup. setItems rebuilds the buttons and checks the initial choice. A check is then forwarded as
 * the item's text, only while that button is pressed.
 */
package com.jalbeza.mjpt.views.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RadioButton;

import com.google.android.flexbox.FlexboxLayout;
import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.utils.AndroidUtils;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.views.FlexRadioGroup;

/**
 * 带单选框选项的Popup
 */
public class SelectPopup extends BasePopupWindow
{
    private FlexRadioGroup radioGroup;
    private SelectItemListener listener;

    /**
     * Not read or written anywhere in the class; the checked state lives in the radio group.
     */
    private int selectedIndex = 0;

    public SelectPopup(Context context)
    {
        super(context);

        inflateContent(R.layout.pop_select);
        findViews();
        initWindow();
    }

    protected void initWindow()
    {
        // Semi-transparent black fills the window behind the options.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.popupwindow_anim);
        setTouchable(true);
        // Touches outside the window dismiss it.
        setOutsideTouchable(true);
    }

    private void findViews()
    {
        radioGroup = contentView.findViewById(R.id.frp_content);
    }

    public void setItems(String[] items)
    {
        setItems(items, null);
    }

    public void setItems(String[] items, String preSelected)
    {
        // Clears previous options so repeated calls do not append.
        radioGroup.removeAllViews();
        for (String it : items)
        {
            RadioButton button = (RadioButton) View.inflate(context, R.layout.rbt_simple_text, null);

            // Each option fills the row width and is 30dp tall, so the flex group stacks them one
            // per line.
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(LayoutParams.MATCH_PARENT, AndroidUtils.dp2px(30));
            button.setLayoutParams(lp);
            button.setText(it);

            radioGroup.addView(button);

            // Matching uses equals, so a null preSelected never matches.
            if (it.equals(preSelected))
                button.setChecked(true);
        }
        // With no preselection the first option is checked; a preselection matching no item leaves
        // all unchecked.
        if (StringUtils.isEmpty(preSelected))
        {
            ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
        }

        radioGroup.setOnCheckedChangeListener(this::onItemChecked);
    }

    private void onItemChecked(int checkedId)
    {
        // The isPressed test passes only for a user press, so checks made in code are not
        // reported.
        if (radioGroup.getRadioButton(checkedId).isPressed())
            listener.onItemClick(radioGroup.getRadioButton(checkedId).getText().toString());
    }

    public void setOnItemClickListener(SelectItemListener l)
    {
        this.listener = l;
    }

    public interface SelectItemListener
    {
        void onItemClick(String item);
    }
}
