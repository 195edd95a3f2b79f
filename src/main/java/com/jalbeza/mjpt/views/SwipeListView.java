/*
 * Wraps a ListView or RecyclerView in pull-to-refresh and adds pull-up loading of more items. On
 * the first layout that finds a list child it attaches a scroll listener. dispatchTouchEvent
 * records the finger's down and move Y positions, and the ListView scroll callback tracks whether
 * the list sits at its top or bottom edge. When the scroll state changes, canLoadMore combines the
 * gesture, the last visible position and the loading flag to decide whether to call loadMore.
 * loadMore sets loading, which adds a footer view, and then calls the listener; the caller ends
 * the load with setLoading(false).
 */
package com.jalbeza.mjpt.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.utils.ILog;
import com.jalbeza.mjpt.utils.ResourceUtil;

public class SwipeListView extends SwipeRefreshLayout {
    private static final String TAG = "SwipeListView";

    private ListView listView;
    private RecyclerView recyclerView;
    /**
     * Loading footer inflated once in the constructor; setLoading adds it to the ListView and
     * removes it again.
     */
    private final View footerView;

    private OnLoadMoreListener loadMoreListener;

    private boolean atTop;
    private boolean atBottom;
    /**
     * Smallest upward finger travel, in pixels, that canLoadMore counts as a pull-up.
     */
    private final int touchSlop;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(ResourceUtil.getColor(R.color.main_green));
        footerView = inflate(context, R.layout.default_loading, null);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 只在第一次布局时取得子列表并设置滚动监听
        // The list is the last child: SwipeRefreshLayout adds its spinner view first.
        if (listView == null && recyclerView == null) {
            if (getChildCount() > 0) {
                if (getChildAt(getChildCount() - 1) instanceof ListView) {
                    listView = (ListView) getChildAt(getChildCount() - 1);
                    setListViewScrollListener();
                } else if (getChildAt(getChildCount() - 1) instanceof RecyclerView) {
                    recyclerView = (RecyclerView) getChildAt(getChildCount() - 1);
                    setRecyclerViewScrollListener();
                } else {
                    // A last child that is neither list type leaves both fields null, so the
                    // lookup is retried on the next layout.
                    return;
                }
            }
        }
    }

    /**
     * 用于记录按下时点击到的Y坐标
     */
    private float downY;
    /**
     * 用于记录移动时的Y轴坐标
     */
    private float moveY;
    /**
     * Only records coordinates and always passes the event on, so the refresh layout and the list
     * still handle it normally; canLoadMore reads the values later.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveY = ev.getY();
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    private boolean canLoadMore() {
        // Moving the finger up gives a smaller Y, e.g. down at 800 and moved to 760 with a slop of
        // 24 gives 40 >= 24, a pull-up.
        boolean isUpPull = downY - moveY >= touchSlop; //是否是手指向上滑动的动作？
        if (isUpPull) {
            ILog.i(TAG, "是上拉加载");
        }

        boolean isLastItem = false;
        if (listView != null && listView.getAdapter() != null) { //最后一个条目是否可见
            // The last adapter position is count - 1, so with 30 items position 29 must be
            // visible; with no adapter this stays false.
            isLastItem = listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1;
        }
        if (isLastItem) {
            ILog.i(TAG, "是最后一个条目");
        }

        //只有当前不在加载状态才可以上拉加载
        boolean isNotRefreshing = !loading;
        if (isNotRefreshing) {
            ILog.i(TAG, "不是正在加载状态");
        }
        return isUpPull && isLastItem && isNotRefreshing;
    }

    /**
     * Set by loadMore through setLoading(true) and cleared only when the caller calls
     * setLoading(false), which blocks further load-more triggers in between.
     */
    private boolean loading = false;
    private void loadMore() {
        ILog.i(TAG, "加载数据...");
        // With no listener nothing is loaded and loading stays false.
        if (loadMoreListener != null) {
            setLoading(true);
            loadMoreListener.onLoadMore();
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (this.loading) {
            ILog.print(TAG, "mFooterView = " + footerView);
            listView.addFooterView(footerView, null, false);
        } else {
            listView.removeFooterView(footerView);
            // Clearing the recorded gesture keeps the previous upward pull from counting toward
            // the next load-more check.
            downY = moveY = 0;
        }
    }

    private void setListViewScrollListener() {
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (canLoadMore()) {
                    //根据是否滚动到底部而判断是否加载更多
                    if (atBottom) {
                        loadMore();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // While pull-to-refresh is disabled, the top and bottom flags keep their last
                // values.
                if (!isEnabled()) {
                    return;
                }

                if (firstVisibleItem == 0) { //在listview的顶部
                    View firstChildView = view.getChildAt(0);
                    if (firstChildView != null) {
                        int top = firstChildView.getTop();
                        if (top == 0) { // 滚动到顶部
                            ILog.i(TAG, "##### 滚动到顶部 #####");
                            atTop = true;
                            return;
                        }
                    }
                    atTop = false;
                    return;
                } else if (firstVisibleItem + visibleItemCount == totalItemCount) { //在listview底部
                    // At the end firstVisibleItem + visibleItemCount equals totalItemCount, so
                    // this index is visibleItemCount - 1, the last child on screen; e.g. first 10,
                    // visible 5, total 15 gives child 4.
                    View lastChildView = view.getChildAt(totalItemCount - firstVisibleItem - 1);
                    if (lastChildView != null) {
                        int bottom = lastChildView.getBottom();
                        // The last child's bottom must match the list's height exactly; a partly
                        // visible last row leaves atBottom false.
                        if (bottom == view.getHeight()) { // 滚动到底部
                            ILog.i(TAG, "##### 滚动到底部 ######");
                            atBottom = true;
                            return;
                        }
                    }
                    atBottom = false;
                    return;
                }

                //在listview中间
                atTop = false;
                atBottom = false;
            }
        });
    }

    private void setRecyclerViewScrollListener() {
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            /**
             * Callback method to be invoked when RecyclerView's scroll state changes.
             *
             * @param recyclerView The RecyclerView whose scroll state has changed.
             * @param newState     The updated scroll state.
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Uses the same gesture, last-item and loading checks as the ListView path,
                // together with atBottom.
                if (canLoadMore()) {
                    //根据是否滚动到底部而判断是否加载更多
                    if (atBottom) {
                        loadMore();
                    }
                }
            }

            /**
             * Callback method to be invoked when the RecyclerView has been scrolled. This will be
             * called after the scroll has completed.
             * <p>
             * This callback will also be called if visible item range changes after a layout
             * calculation. In that case, dx and dy will be 0.
             *
             * @param recyclerView The RecyclerView which scrolled.
             * @param dx           The amount of horizontal scroll.
             * @param dy           The amount of vertical scroll.
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!isEnabled()) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
    /**
     * Only one listener is kept; setting a new one replaces the old.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
}
