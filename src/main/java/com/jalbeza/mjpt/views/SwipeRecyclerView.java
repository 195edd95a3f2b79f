/*
 * Combines pull-to-refresh with a vertical RecyclerView that loads more when scrolled to the end.
 * initView adds the list, a linear layout manager, a divider and the refresh callback, and
 * setAdapter attaches LoadMoreScrollListener for the given adapter. The refreshing and loadingMore
 * flags keep a refresh and a load-more from starting while either is under way. The caller clears
 * both flags only through setRefreshing(false).
 */
package com.jalbeza.mjpt.views;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.jalbeza.mjpt.utils.RecyclerViewDivider;
import com.jalbeza.mjpt.utils.ResourceUtil;

public class SwipeRecyclerView extends SwipeRefreshLayout {

    private RecyclerView recyclerView;
    private LoadMoreWrapper adapter;

    private boolean refreshing = false;
    private boolean loadingMore = false;
    private boolean loadMoreEnabled = true; //是否允许加载更多
    private OnRefreshLoadListener listener;

    public SwipeRecyclerView(Context context) {
        super(context);
        initView();
    }

    public SwipeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setColorSchemeColors(ResourceUtil.getColor(R.color.main_green));
        recyclerView = (RecyclerView) View.inflate(getContext(), R.layout.recycler_vertical, null);
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // LoadMoreScrollListener casts this layout manager to LinearLayoutManager, so it must stay
        // linear and be set before setAdapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        setRecyclerViewDivider(R.drawable.line_driver_gray);
        setOnRefreshListener(this::onRefreshAction);
    }

    private void onRefreshAction() {
        if (refreshing || loadingMore) {
            // While loading more, the spinner is hidden again (false); during a running refresh it
            // stays shown. In neither case is the callback repeated.
            super.setRefreshing(!loadingMore);
        } else {
            // With no listener set, refreshing stays true until setRefreshing(false).
            refreshing = true;
            if (listener != null) {
                listener.onRefresh();
            }
        }

    }

    /**
     * The caller ends a refresh or a load-more with setRefreshing(false), which lets the next pull
     * start a refresh again.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        // Only false resets the flags; passing true just shows the spinner.
        if (!refreshing) {
            this.refreshing = false;
            loadingMore = false;
        }
    }

    public void setRecyclerViewDivider(@DrawableRes int drawableRes) {
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), 0, drawableRes));
    }

    public void setAdapter(LoadMoreWrapper adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(recyclerView, adapter));
    }

    public void setListener(OnRefreshLoadListener listener) {
        this.listener = listener;
    }

    public interface OnRefreshLoadListener {
        void onRefresh();
        void onLoadMore();
    }

    private class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        private int lastVisibleItem;
        private RecyclerView.LayoutManager layoutManager;
        private LoadMoreWrapper loadMoreWrapper;
        /**
         * Starts at 0 and becomes 1 after the first load-more, so later loads fire one item
         * earlier.
         */
        private int loadTriggered = 0;

        LoadMoreScrollListener(RecyclerView recyclerView, LoadMoreWrapper loadMoreWrapper) {
            layoutManager = recyclerView.getLayoutManager();
            this.loadMoreWrapper = loadMoreWrapper;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    (lastVisibleItem + 1 + loadTriggered) >= loadMoreWrapper.getItemCount() && loadMoreEnabled) {
                // loadingMore blocks pull-to-refresh until the caller's setRefreshing(false).
                loadingMore = true;
                loadTriggered = 1;
                if (listener != null) {
                    listener.onLoadMore();
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            int scrollState = recyclerView.getScrollState();
            int lastCompletelyVisibleItem = ((LinearLayoutManager)layoutManager).findLastCompletelyVisibleItemPosition();
            lastVisibleItem = ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();
            // 最后一项（底部加载项）刚露出但未完全显示时通知适配器
            if ((scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING) &&
                    lastVisibleItem == loadMoreWrapper.getItemCount() - 1 && lastCompletelyVisibleItem == loadMoreWrapper.getItemCount() - 2 &&
                    loadMoreEnabled) {
                loadMoreWrapper.onFooterVisible();
            }
        }
    }
}
