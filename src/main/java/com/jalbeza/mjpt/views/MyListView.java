/*
 * ListView that asks for the next page when the user scrolls to its last row: onLoadMore fires once
 * and the default_loading footer shows until loadComplete is called.
 */
package com.jalbeza.mjpt.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.jalbeza.mjpt.R;

/**
 * 滑到底部自动加载更多的ListView
 */
public class MyListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Inflated once, then added and removed around each load; loading records whether it is
     * attached.
     */
    private final View footerView;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Keeps onLoadMore from firing again before loadComplete.
     */
    private boolean loading;

    public MyListView(Context context) {
        this(context, null);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = inflate(context, R.layout.default_loading, null);
        // A ListView keeps one scroll listener, so a later setOnScrollListener call would replace
        // this one and stop loading more.
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * 加载结束，隐藏底部加载提示
     */
    public void loadComplete() {
        loading = false;
        // removeFooterView returns false when the footer is absent, so an extra call only clears
        // the flag.
        removeFooterView(footerView);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Checked only when scrolling stops; getCount includes header and footer views, and an
        // empty list never triggers a load.
        if (scrollState == SCROLL_STATE_IDLE && !loading && loadMoreListener != null
                && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
            loading = true;
            // The footer is not selectable, and it is added before the callback, so a listener
            // that calls loadComplete right away still removes it.
            addFooterView(footerView, null, false);
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
