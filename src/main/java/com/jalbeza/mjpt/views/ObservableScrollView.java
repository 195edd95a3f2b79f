/*
 * Passes each scroll position change to a single listener after the normal ScrollView handling;
 * setting another listener replaces the first.
 */
package com.jalbeza.mjpt.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的ScrollView
 */
public class ObservableScrollView extends ScrollView {
    private OnScrollChangedListener scrollChangedListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            // Sends this view with the new and old horizontal and vertical scroll offsets.
            scrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
