/*
 * Its measured height comes from its content rather than from the space offered, so an outer
 * scroll view does the scrolling.
 */
package com.jalbeza.mjpt.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 不自行滚动、按全部内容计算高度的WebView，用于ScrollView中
 */
public class NoScrollWebView extends WebView {

    public NoScrollWebView(Context context) {
        super(context);
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width passes through; height gets the largest AT_MOST size a MeasureSpec can carry.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
