/*
 * Paged list fragment: onCreateView inflates the list layout, and onActivityCreated styles the
 * header and list and wires pull-to-refresh and load-more. Every fetch goes through refresh, which
 * sets page and isRefresh and then calls the subclass's loadData; onResume fetches the first page
 * each time the fragment returns.
 */
package com.jalbeza.mjpt.base.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.AppBarListBinding;
import com.jalbeza.mjpt.utils.AndroidUtils;
import com.jalbeza.mjpt.utils.ResourceUtil;

/**
 * 分页列表 Fragment：布局 activity_coordinator_list，下拉刷新、上拉加载下一页，每次回到页面从第一页加载。
 * 子类在 loadData 里按 page/pageSize 请求，收到后写 lastPage（总页数）和 total（总条数），
 * isRefresh 为 true 时替换列表，否则追加。
 */
public abstract class BaseListViewFragment extends Fragment {

    protected AppBarListBinding binding;

    protected int page = 1;
    protected int pageSize = 10;
    /**
     * Starts at 0, so load-more does nothing until the subclass records the page count.
     */
    protected int lastPage;
    protected int total;
    protected boolean isRefresh = true;

    public int getLayoutId() {
        return R.layout.activity_coordinator_list;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An override of getLayoutId must still yield an AppBarListBinding, because the result is
        // stored in that type.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.backButton.setOnClickListener(v -> getActivity().onBackPressed());
        // Default header: 20 dp top padding on a green background.
        setBackground(20, R.color.main_green);
        setListMargins(10, 10, 10, 0);
        // The divider height here is 10 pixels, not dp, because setListBackground passes it on
        // without converting it.
        setListBackground(10, R.color.background_gray);
        // Arguments are in right, bottom, left, top order; all are zero here, so only
        // clipToPadding changes.
        setListPadding(0, 0, 0, 0);
        binding.swipeRefresh.setOnRefreshListener(() -> refresh(true));
        binding.swipeRefresh.setOnLoadMoreListener(this::loadNextPage);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the fragment always reloads from page 1 and
        // replaces the list.
        refresh(true);
    }

    /**
     * 请求当前页（page），子类实现
     */
    protected abstract void loadData();

    protected void showList() {
    }

    /**
     * @param fromFirstPage true 从第一页重新加载，false 加载 page 页并追加
     */
    protected void refresh(boolean fromFirstPage) {
        if (fromFirstPage) {
            page = 1;
        }
        isRefresh = fromFirstPage;
        loadData();
        // The refresh spinner is hidden as soon as loadData returns.
        binding.swipeRefresh.setRefreshing(false);
    }

    /**
     * true：显示刷新圈并从第一页重新加载；false：收起刷新圈
     */
    protected void setRefreshing(boolean refreshing) {
        binding.swipeRefresh.setRefreshing(refreshing);
        // With true, the spinner is shown and then hidden again by refresh once loadData returns;
        // with false, it is only hidden.
        if (refreshing) {
            refresh(true);
        }
    }

    private void loadNextPage() {
        // Advances only while pages remain: page 1 with lastPage 2 requests page 2 for appending;
        // at page 2 nothing is requested, but the load-more indicator is still stopped.
        if (page < lastPage) {
            page++;
            refresh(false);
        }
        binding.swipeRefresh.setLoading(false);
    }

    protected void setTitle(String title) {
        binding.titleText.setText(title);
    }

    protected String getLogTag() {
        return getClass().getSimpleName();
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * 列表外边距（dp）
     */
    protected void setListMargins(int l, int t, int r, int b) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.swipeRefresh.getLayoutParams();
        params.setMargins(AndroidUtils.dp2px(l), AndroidUtils.dp2px(t), AndroidUtils.dp2px(r), AndroidUtils.dp2px(b));
        binding.swipeRefresh.setLayoutParams(params);
    }

    /**
     * 列表背景色，行与行之间留 pixelSpace 像素的同色间隔
     */
    protected void setListBackground(int pixelSpace, @ColorRes int color) {
        binding.listView.setBackgroundColor(ResourceUtil.getColor(color));
        binding.listView.setDivider(new ColorDrawable(ResourceUtil.getColor(color)));
        // The same color fills the list and the gaps, so the rows look separated by background.
        binding.listView.setDividerHeight(pixelSpace);
    }

    /**
     * 列表内边距（dp），注意参数顺序
     */
    protected void setListPadding(int right, int bottom, int left, int top) {
        binding.listView.setClipToPadding(false);
        // Reorders the values into the framework's left, top, right, bottom after dp conversion;
        // e.g. setListPadding(1, 2, 3, 4) gives left 3, top 4, right 1, bottom 2 dp.
        binding.listView.setPadding(AndroidUtils.dp2px(left), AndroidUtils.dp2px(top), AndroidUtils.dp2px(right), AndroidUtils.dp2px(bottom));
    }

    /**
     * 标题区域：顶部留出 statusBarHeight（dp）给状态栏，背景色 color
     */
    protected void setBackground(int statusBarHeight, @ColorRes int color) {
        binding.appBar.setPadding(0, AndroidUtils.dp2px(statusBarHeight), 0, 0);
        // color is passed as a resource to setBackgroundResource, unlike the list helpers, which
        // resolve it through ResourceUtil.
        binding.appBar.setBackgroundResource(color);
    }
}
