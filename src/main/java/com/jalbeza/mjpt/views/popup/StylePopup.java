/*
 * Shows style options as radio buttons laid out in a grid of a chosen number of columns, in a
 * full-width dimmed popup. setItems computes one shared button width from the screen width and
 * column count, builds the buttons with 5dp margins and checks the initial choice. A check is
 * reported as the item's text only while that button is pressed.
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
import com.jalbeza.mjpt.utils.ILog;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.views.FlexRadioGroup;

/**
 * 样式选择弹窗，按列数均分选项宽度
 */
public class StylePopup extends BasePopupWindow
{
    private FlexRadioGroup radioGroup;
    private StyleItemListener listener;

    /**
     * Never read; the column count passed to setItems is used directly.
     */
    private int columnCount = 0;

    public StylePopup(Context context)
    {
        super(context);

        inflateContent(R.layout.pop_style);
        findViews();
        initWindow();
    }

    protected void initWindow()
    {
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.popupwindow_anim);
        setTouchable(true);
        setOutsideTouchable(true);
    }

    private void findViews()
    {
        radioGroup = contentView.findViewById(R.id.frp_content);
    }

    public void setItems(String[] items, String preSelected, int column)
    {
        radioGroup.removeAllViews();

        // Screen width in pixels, the basis for dividing it into columns.
        int width = AndroidUtils.getWidth();
        ILog.x("width = " + width);
        if (column > 0)
            ILog.x("width 1 = " + ((width - AndroidUtils.dp2px(20) - AndroidUtils.dp2px(5) * column * 2) / column));

        // Removes 20dp plus both 5dp side margins of every column, then splits the rest. Example:
        // width 1080, dp2px(20)=60, dp2px(5)=15, 3 columns gives (1080-60-90)/3=310. A column of 0
        // or less falls back to WRAP_CONTENT.
        int w = column > 0 ? (width - AndroidUtils.dp2px(20) - 2 * column * AndroidUtils.dp2px(5)) / column : LayoutParams.WRAP_CONTENT;

        for (String it : items)
        {
            RadioButton button = (RadioButton) View.inflate(context, R.layout.rbt_style_pop, null);
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(w, LayoutParams.WRAP_CONTENT);

            // These margins are the 2*5dp per column already removed from the width above.
            lp.setMargins(AndroidUtils.dp2px(5), AndroidUtils.dp2px(5), AndroidUtils.dp2px(5), AndroidUtils.dp2px(5));
            button.setLayoutParams(lp);
            button.setText(it);

            radioGroup.addView(button);

            if (it.equals(preSelected))
                button.setChecked(true);
        }
        // An empty preselection checks the first button; a preselection with no match checks none.
        if (StringUtils.isEmpty(preSelected))
        {
            ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
        }

        radioGroup.setOnCheckedChangeListener(this::onItemChecked);
    }

    private void onItemChecked(int checkedId)
    {
        // Checks made in code do not pass isPressed, so only user taps reach the listener.
        if (radioGroup.getRadioButton(checkedId).isPressed())
            listener.onItemClick(radioGroup.getRadioButton(checkedId).getText().toString());
    }

    public void setOnItemClickListener(StyleItemListener l)
    {
        this.listener = l;
    }

    public interface StyleItemListener
    {
        void onItemClick(String item);
    }
}
