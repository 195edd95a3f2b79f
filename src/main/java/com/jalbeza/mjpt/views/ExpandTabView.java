/*
 * Shows a horizontal row of toggle-button tabs with thin dividers between them and keeps at most
 * one tab checked. setValue builds the buttons and tags each one with its index. A user tap
 * reaches onTabCheckedChanged, which reports the previous tab as unchecked, checks only the tapped
 * one through setTabChecked and reports it to the listener. lastPosition holds the checked index,
 * or -1 for none, and onDismiss also uses it to reopen the drop-down popup for that tab.
 */
package com.jalbeza.mjpt.views;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.utils.AndroidUtils;
import com.jalbeza.mjpt.utils.ILog;

import java.util.ArrayList;
import java.util.List;

/**
 * tab 头部切换view
 */
public class ExpandTabView extends LinearLayoutCompat implements PopupWindow.OnDismissListener{
    private final String TAG = ExpandTabView.class.getSimpleName();
    private Context context;
    private int screenWidth;
    private int screenHeight;
    private List<String> values = new ArrayList<>();
    private ArrayList<RelativeLayout> contentViews = new ArrayList<>();
    private ArrayList<ToggleButton> tabButtons = new ArrayList<>();
    private final int defaultPosition = 0;
    private int lastPosition = -1;
    private PopupWindow popupWindow;
    private TabSelectListener tabListener;

    public ExpandTabView(Context context) {
        super(context);
        initView(context);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setValue(final List<String> values) {
        if (context == null) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ILog.d(TAG, "setValue");
        this.values = values;
        // Buttons and dividers are only appended here, never removed. A divider follows every
        // button but the last, so three values give three buttons and two dividers.
        for (int i = 0; i < values.size(); i++) {
            ToggleButton tButton = (ToggleButton) inflater.inflate(R.layout.toggle_button, this, false);
            tButton.setGravity(Gravity.CENTER);
            addView(tButton);
            View line = View.inflate(this.context, R.layout.view_line_h,null);
            if(i < values.size() - 1) {
                addView(line, new LinearLayout.LayoutParams(AndroidUtils.dp2px(1), AndroidUtils.dp2px(20)));
            }
            tabButtons.add(tButton);
            //设置tag 和 value 保存在tab上面
            tButton.setTag(i);//设置tag 确保checkChange 和 索引一致,不受点击顺序影响
            tButton.setText(this.values.get(i));
            tButton.setTextOff(this.values.get(i));
            tButton.setTextOn(this.values.get(i));
            tButton.setOnCheckedChangeListener((buttonView, isChecked) -> onTabCheckedChanged(buttonView,isChecked));

        }
    }

    private void onTabCheckedChanged(CompoundButton buttonView,boolean isChecked) {//设置 tab checked选择变化
        int position = (int) buttonView.getTag(); //位置索引
        ILog.x(TAG, "position = " + position);
        ILog.x(TAG, "lastPosition = " + lastPosition);
        ILog.x(TAG, "isChecked = " + isChecked);
        // isPressed is true only for a touch. The setChecked calls made by setTabChecked fire this
        // listener but are ignored here, which stops the update from looping.
        if (buttonView.isPressed()) {//判断是否点击了tab
            if (isChecked) {
                if (position != lastPosition && lastPosition != -1) {
                    // tabListener is used without a null check, so it must be set before the user
                    // can tap a tab.
                    tabListener.onTabChecked(lastPosition,false);
                }
                setTabChecked(position,true);
                tabListener.onTabChecked(position,true);
                lastPosition = position;
            } else {
                tabListener.onTabChecked(position,false);
                if (lastPosition == position) {//取消选中当前tab时重置lastPosition
                    lastPosition = -1;
                }
            }
        }
    }

    protected void setTabChecked(int position, boolean isChecked) {
        // Scans the children rather than tabButtons and skips the divider views. The tab whose tag
        // matches gets isChecked, and every other tab gets the opposite.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ToggleButton) {
                if ((int) getChildAt(i).getTag() == position) {
                    ((ToggleButton) getChildAt(i)).setChecked(isChecked);
                } else {
                    ((ToggleButton) getChildAt(i)).setChecked(!isChecked);
                }
            }
        }
    }

    private void showPopup(final int index) {
        // The content view is swapped only when it differs from the one for this index; the popup
        // then opens directly below the tab row.
        if (popupWindow.getContentView() != contentViews.get(index)) {
            popupWindow.setContentView(contentViews.get(index));
        }
        popupWindow.showAsDropDown(ExpandTabView.this, 0, 0);
    }


    private void initView(Context context) {
        this.context = context;
        // The context must be an Activity, because the screen size is read from its window
        // manager.
        this.screenWidth = ((Activity) this.context).getWindowManager().getDefaultDisplay().getWidth();
        this.screenHeight = ((Activity) this.context).getWindowManager().getDefaultDisplay().getHeight();
        this.setOrientation(LinearLayoutCompat.HORIZONTAL);
    }

    @Override
    public void onDismiss() {
        ILog.d(TAG,"onDismiss,lastPosition:" + lastPosition);
        // Reopens the popup for the last checked tab, then clears the dismiss listener so this
        // happens only once per registration.
        showPopup(lastPosition);
        popupWindow.setOnDismissListener(null);
    }

    public interface TabSelectListener {
        public void onTabChecked(int position,boolean isChecked);
    }

    public void setOnButtonClickListener(TabSelectListener buttonClickListener) {
        this.tabListener = buttonClickListener;
    }

    public void setTitle(String valueText) {
    }



}
