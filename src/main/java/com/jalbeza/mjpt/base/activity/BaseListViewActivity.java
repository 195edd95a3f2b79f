/*
 * Paged list activity: onCreate inflates the list layout and wires pull-to-refresh to reloadData
 * and load-more to loadNextPage. Each fetch goes through requestData, which sets pageNum and
 * isRefresh before calling the subclass's loadData; onResume repeats a first-page fetch while
 * autoLoadOnResume is on. Layout helpers convert dp values before applying margins, dividers and
 * padding.
 */
package com.jalbeza.mjpt.base.activity;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.AppBarListBinding;
import com.jalbeza.mjpt.utils.AndroidUtils;
import com.jalbeza.mjpt.utils.ResourceUtil;

/**
 * 分页列表页：布局 activity_coordinator_list，下拉刷新、上拉加载下一页。
 * 子类在 loadData 里按 pageNum/pageSize 请求，收到后写 totalPages（总页数）和 total（总条数），
 * isRefresh 为 true 时替换列表，否则追加。
 */
public abstract class BaseListViewActivity extends BaseActivity {

    protected AppBarListBinding binding;

    protected int pageNum = 1;
    protected int pageSize = 10;
    /**
     * Starts at 0, so load-more does nothing until the subclass records a page count.
     */
    protected int totalPages;
    protected int total;
    protected boolean isRefresh = true;
    /**
     * 为 true 时每次回到页面都调 initData 并从第一页重新加载
     */
    protected boolean autoLoadOnResume = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coordinator_list);
        binding.backButton.setOnClickListener(v -> finish());
        // Default look: 10 dp margins except at the bottom, and 10 dp gray dividers.
        setListMargins(10, 10, 10, 0);
        setListDivider(10, R.color.background_gray);
        // Starts with the empty text linked to the list, so it shows while the list has no rows.
        setEmptyViewVisibility(View.VISIBLE);
        binding.swipeRefresh.setOnRefreshListener(this::reloadData);
        binding.swipeRefresh.setOnLoadMoreListener(this::loadNextPage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (autoLoadOnResume) {
            // initData runs before each fetch, and paging starts over from the first page on every
            // return to the page.
            initData();
            requestData(true);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        binding.titleText.setText(title);
    }

    /**
     * 请求当前页（pageNum），子类实现
     */
    protected abstract void loadData();

    protected void showData() {
    }

    protected void initAdapter() {
    }

    protected void refreshList() {
    }

    /**
     * 下拉刷新
     */
    protected void reloadData() {
        requestData(true);
    }

    /**
     * @param refresh true 从第一页重新加载，false 加载 pageNum 页并追加
     */
    protected void requestData(boolean refresh) {
        if (refresh) {
            pageNum = 1;
        }
        isRefresh = refresh;
        loadData();
        // The refresh spinner is hidden as soon as loadData returns.
        binding.swipeRefresh.setRefreshing(false);
    }

    private void loadNextPage() {
        // Advances only while pages remain: with pageNum 2 and totalPages 3, page 3 is requested
        // for appending; at pageNum 3 nothing is requested, but the load-more indicator is still
        // stopped.
        if (pageNum < totalPages) {
            pageNum++;
            requestData(false);
        }
        binding.swipeRefresh.setLoading(false);
    }

    /**
     * 列表外边距（dp）
     */
    protected void setListMargins(int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.swipeRefresh.getLayoutParams();
        // Requires swipeRefresh's layout params to be MarginLayoutParams, or the cast fails.
        params.setMargins(AndroidUtils.dp2px(left), AndroidUtils.dp2px(top), AndroidUtils.dp2px(right), AndroidUtils.dp2px(bottom));
        binding.swipeRefresh.setLayoutParams(params);
    }

    /**
     * 行间分割线（高度 dp）
     */
    protected void setListDivider(int height, @ColorRes int color) {
        binding.listView.setDivider(new ColorDrawable(ResourceUtil.getColor(color)));
        binding.listView.setDividerHeight(AndroidUtils.dp2px(height));
    }

    protected void setDivider(int height, @ColorRes int color) {
        setListDivider(height, color);
    }

    protected void setPaddingDp(int all) {
        setPaddingDp(all, all, all, all);
    }

    protected void setPaddingDp(int left, int top, int right, int bottom) {
        // Turning clipToPadding off lets rows scroll through the padding area instead of being cut
        // at it.
        binding.listView.setClipToPadding(false);
        binding.listView.setPadding(AndroidUtils.dp2px(left), AndroidUtils.dp2px(top), AndroidUtils.dp2px(right), AndroidUtils.dp2px(bottom));
    }

    /**
     * 列表为空时是否显示“暂无数据”
     */
    protected void setEmptyViewVisibility(int visibility) {
        binding.emptyText.setVisibility(visibility);
        // Any value other than VISIBLE also unlinks the empty view, so the list no longer toggles
        // it.
        binding.listView.setEmptyView(visibility == View.VISIBLE ? binding.emptyText : null);
    }
}
