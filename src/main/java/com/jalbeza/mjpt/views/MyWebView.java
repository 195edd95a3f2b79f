/*
 * Adds no behaviour: both constructors forward to WebView, so it acts as a plain WebView.
 */
package com.jalbeza.mjpt.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 详情页使用的WebView
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
