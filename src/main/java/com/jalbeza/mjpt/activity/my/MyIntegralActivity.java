/*
 * Shows the user's points balance and a paged history of point changes, with buttons for the share
 * screen and a rules web page. Every onResume reloads the first page as a refresh, and the
 * list's load-more callback moves pageNum forward so the next page is appended. loadData's success
 * callback writes the shared paging fields (pageNum, totalPages, total) and integralList, then
 * calls updateList. updateList builds the adapter on first use, or else replaces or appends
 * according to isRefresh, so isRefresh must be set before loadData is called.
 */
package com.jalbeza.mjpt.activity.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.activity.MyWebViewActivity;
import com.jalbeza.mjpt.adapter.common.CommonAdapter;
import com.jalbeza.mjpt.adapter.common.ViewHolder;
import com.jalbeza.mjpt.base.activity.ActionBarActivity;
import com.jalbeza.mjpt.bean.my.MyIntegralBean;
import com.jalbeza.mjpt.binding.ActivityMyIntegralBinding;
import com.jalbeza.mjpt.http.factory.RetrofitMy;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.utils.ToastUtil;

import java.util.List;

public class MyIntegralActivity extends ActionBarActivity<ActivityMyIntegralBinding> {

    /**
     * Page size sent with every request; it starts at 50 and becomes 20 once initData runs.
     */
    private int defaultPageSize = 50;
    private int pageNum = 1;
    private int totalPages;
    private int total;

    private int totalIntegral, income, expend;
    private List<MyIntegralBean.ListBean.DataBean> integralList;
    private CommonAdapter<MyIntegralBean.ListBean.DataBean> integralAdapter;
    /**
     * True when the next response should replace the list, false when it should be appended;
     * onResume and loadNextPage set it just before calling loadData.
     */
    private boolean isRefresh;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        initView();
    }

    private void initView() {
        setTitle(getString(R.string.my_integral));

        binding.shareButton.setOnClickListener(this::onShareClick);
        binding.ruleButton.setOnClickListener(this::onRuleClick);
        binding.listView.setEmptyView(binding.emptyView);
    }

    private void onShareClick(View v) {
        navigateTo(ShareActivity.class);
    }

    private void onRuleClick(View v) {
        Bundle bundle = new Bundle();
        // The web view activity receives "type" = "integral", which selects the rules page it
        // shows.
        bundle.putString("type", "integral");
        navigateTo(MyWebViewActivity.class, bundle);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resuming reloads from page 1, and the result replaces the shown list.
        pageNum = 1;
        isRefresh = true;
        loadData();
    }

    @Override
    protected void initData() {
        defaultPageSize = 20;
    }

    protected void loadData() {
        RetrofitMy.getInstance().getMyIntegral(pageNum, defaultPageSize, new MyObserver<MyIntegralBean>() {
            @Override
            protected void onSuccess(BaseResponse<MyIntegralBean> response) {

                totalIntegral = response.getData().getTotalIntegral();
                expend = response.getData().getExpend();
                income = response.getData().getIncome();

                StringUtils.setHtmlTextToTextView(binding.totalIntegralText, getString(R.string.dangqian_jifen_xxx, totalIntegral));
                totalPages = response.getData().getList().getLast_page();
                total = response.getData().getList().getTotal();

                // pageNum is taken from the server's current_page, so the next-page check compares
                // the server's page with last_page.
                pageNum = response.getData().getList().getCurrent_page();
                integralList = response.getData().getList().getData();
                updateList();
            }
        });
    }


    protected void updateList() {
        // The first response creates the adapter over integralList and registers load more;
        // isRefresh is not read on that path.
        if (integralAdapter == null) {
            integralAdapter = new CommonAdapter<MyIntegralBean.ListBean.DataBean>(this,
                    R.layout.item_my_integral, integralList) {
                @Override
                protected void convert(ViewHolder holder, final MyIntegralBean.ListBean.DataBean bean, int position) {
                    holder.setText(R.id.tv_date, bean.getCreate_time());
                    holder.setText(R.id.tv_name, bean.getRemark());
                    TextView integralText = holder.getView(R.id.tv_integral);

                    // direction 1 marks a gain, shown with "+" in green; any other value is
                    // treated as a spend, e.g. integral 30 with direction 2 shows "-30" in gray.
                    if (bean.direction == 1) {
                        integralText.setText("+" + bean.getIntegral());
                        integralText.setTextColor(getResources().getColor(R.color.main_green));
                    } else {
                        integralText.setText("-" + bean.getIntegral());
                        integralText.setTextColor(getResources().getColor(R.color.gray_1));
                    }
                }

            };


            binding.listView.setAdapter(integralAdapter);
            binding.listView.setOnLoadMoreListener(this::onLoadMore);

        } else {
            if (isRefresh) {
                integralAdapter.replaceData(integralList);
            } else {
                integralAdapter.addData(integralList);
            }

        }


    }

    private void onLoadMore() {
        loadNextPage();

    }

    protected void loadNextPage() {
        // With pageNum 2 and totalPages 3, pageNum becomes 3 and that page is appended; at pageNum
        // 3 only the no-more toast appears.
        if (pageNum < totalPages) {
            ++pageNum;
            isRefresh = false;
            loadData();
        } else {
            ToastUtil.showToast(R.string.tips_no_more);
        }
        // The list is told loading has finished right after the request is sent, not when its
        // response arrives, so the indicator stops in both branches.
        binding.listView.loadComplete();
    }
}
