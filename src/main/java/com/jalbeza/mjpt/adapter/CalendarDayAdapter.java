/*
 * Draws calendar day cells from DateEntity items and tracks one selected day by the entity's date
 * value. Each cell is styled by a fixed order of checks: blank, then selected, then isBigThanToday
 * false, then excluded by mode, otherwise normal. Only normal cells get a click handler. A click
 * stores the day as selected, reports it to the listener and redraws.
 */
package com.jalbeza.mjpt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.utils.DateTimeUtils;
import com.jalbeza.mjpt.utils.ILog;
import com.jalbeza.mjpt.views.calendar.DateEntity;

import java.util.ArrayList;

/**
 * 日历适配器
 *
 */
public class CalendarDayAdapter extends BaseDataAdapter<DateEntity> {
    private OnDayClickListener dayClickListener;
    private int selectedPosition = -1;
    private String selectedDate;
    /**
     * Mode 2 greys cells whose weekNum is 1 or 7, and mode 3 greys every other weekNum; any other mode
     * greys none.
     */
    private int mode;

    public CalendarDayAdapter(Context context, OnDayClickListener dayClickListener, int mode) {
        super(context);

        this.mode = mode;
        this.dayClickListener = dayClickListener;
    }

    public void setSelectedDate(String selectedDate) {
        // Nothing is redrawn here, so the new selection shows on the next notify.
        this.selectedDate = selectedDate;
    }

    @Override
    public void setData(ArrayList<DateEntity> data) {
        super.setData(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DateEntity dateEntity = getData().get(position);
        // convertView is always replaced by a fresh inflation, so the ViewHolderHelper cache only
        // serves lookups within this call.
        convertView = View.inflate(context, R.layout.item_calendar_day, null);
        View bg_circle = ViewHolderHelper.findView(convertView,R.id.item_bg_circle);
        TextView dayTextView = (TextView) ViewHolderHelper.findView(convertView,R.id.item_day);
        // An empty date marks a filler cell, which gets no text, no circle and no click handler.
        if (TextUtils.isEmpty(dateEntity.date)) {
            dayTextView.setText("");
            bg_circle.setVisibility(View.GONE);
        } else {
            bg_circle.setVisibility(View.VISIBLE);
            ILog.print("adapter date = " + dateEntity.date);
            if (dateEntity.today){
                //显示“今”
                dayTextView.setText("今");
            }else {
                //显示几号
                dayTextView.setText(dateEntity.dayText);
            }
            bg_circle.setVisibility(View.VISIBLE);
            // The selected cell gets white text on a green circle and no click handler, so tapping
            // it again does nothing.
            if (dateEntity.date.equals(selectedDate)) {
                //是选择的天
                dayTextView.setTextColor(context.getResources().getColor(R.color.white));
                bg_circle.setBackgroundResource(R.drawable.shape_circle_green);
            } else {
                // Days for which DateTimeUtils.isBigThanToday is false are greyed and never get a
                // click handler.
                if (!DateTimeUtils.isBigThanToday(dateEntity.date)) {
                    //如果小于今天，设置成灰色
                    dayTextView.setTextColor(context.getResources().getColor(R.color.gray_3));
                } else {
                        /*
                        mode ： 不能包含选择日期的模式
                           2   //不包含周末
                           3   //不包含周中
                        下同
                         */
                    if (mode == 2 & dateEntity.weekNum == 1) {
                        dayTextView.setTextColor(context.getResources().getColor(R.color.gray_3));
                    } else if (mode == 2 & dateEntity.weekNum == 7) {
                        //隐藏周末
                        dayTextView.setTextColor(context.getResources().getColor(R.color.gray_3));
                    } else if (mode == 3 && dateEntity.weekNum != 1 && dateEntity.weekNum != 7) {
                        //隐藏周中
                        dayTextView.setTextColor(context.getResources().getColor(R.color.gray_3));
                    } else {
                        //默认加黑
                        dayTextView.setTextColor(context.getResources().getColor(R.color.gray_1));
                        // This is the only branch that attaches a listener, so every greyed or
                        // selected cell ignores taps.
                        convertView.setOnClickListener(view -> onDayClicked(dateEntity, position, view));
                    }
                }
            }
        }

        return convertView;
    }

    private void onDayClicked(DateEntity dateEntity, int position, View view) {
        // Stored before the callback and the redraw so that the tapped cell is drawn as selected.
        selectedDate = dateEntity.date;
        dayClickListener.onDayClick(position, dateEntity);
        notifyDataSetChanged();
    }

    public interface OnDayClickListener {
        void onDayClick(int position, DateEntity dateEntity);
    }
}
