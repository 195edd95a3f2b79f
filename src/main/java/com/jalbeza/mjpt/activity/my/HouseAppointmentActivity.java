/*
 * Lists the member's new-house appointments, fetched with getCollectList and type 4, in a list
 * whose pull-to-refresh is turned off. reloadData and loadData both start the same request. The
 * first non-null result builds the adapter and a "no more" footer; later results replace or append
 * rows, depending on the base class's isRefresh. Tapping a row opens NewHouseDetailActivity with
 * that house's houses_id.
 */
package com.jalbeza.mjpt.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.activity.house.NewHouseDetailActivity;
import com.jalbeza.mjpt.adapter.common.CommonAdapter;
import com.jalbeza.mjpt.adapter.common.ViewHolder;
import com.jalbeza.mjpt.base.activity.BaseListViewActivity;
import com.jalbeza.mjpt.bean.my.CollectBean;
import com.jalbeza.mjpt.http.factory.RetrofitMy;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.utils.GlideUtil;
import com.jalbeza.mjpt.utils.ResourceUtil;

import java.util.List;

/**
 * HouseAppointmentActivity 新房预约
 */

public class HouseAppointmentActivity extends BaseListViewActivity {

    private List<CollectBean> collectList;
    private CommonAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.house_appointment));

        // Pull-to-refresh is turned off, so a reload only happens when the base class calls
        // reloadData or loadData.
        binding.swipeRefresh.setEnabled(false);
        binding.swipeRefresh.setBackgroundColor(ResourceUtil.getColor(R.color.background_gray));
    }

    @Override
    protected void reloadData() {
        loadData();
    }

    /**
     * Whatever margins are requested, the list always gets zero margins.
     */
    @Override
    protected void setListMargins(int left, int top, int right, int bottom) {
        super.setListMargins(0, 0, 0, 0);
    }

    @Override
    protected void loadData() {
        // No page arguments are sent, so each response is taken as the whole list.
        RetrofitMy.getInstance().getCollectList(4, new MyObserver<List<CollectBean>>() {
            @Override
            protected void onSuccess(BaseResponse<List<CollectBean>> response) {
                collectList = response.getData();
                // A null result leaves the list unchanged; an empty list is still passed on.
                if (collectList != null) {
                    refreshList();
                }
            }
        });
    }

    @Override
    protected void refreshList() {
        if (adapter == null) {
            // The adapter is built once from the first list; later lists go through replaceData or
            // addData.
            adapter = new CommonAdapter<CollectBean>(this, R.layout.item_house_info, collectList) {
                @Override
                protected void convert(ViewHolder holder, CollectBean bean, int position) {
                    GlideUtil.loadHtImage(HouseAppointmentActivity.this, bean.cover_image, holder.getView(R.id.iv_picture));
                    holder.setText(R.id.tv_name, bean.houses_name);
                    holder.setText(R.id.tv_size, bean.recommend_house_type);
                    holder.setText(R.id.tv_address, bean.houses_address);
                    holder.setText(R.id.tv_area, getString(R.string.xxx_yuan_square_metre, "" + bean.average_price));
                    // The delete button in the shared house row layout is always hidden on this
                    // screen.
                    holder.setVisible(R.id.ibt_delete, false);
                }
            };
            binding.listView.setAdapter(adapter);
            // The footer is added once with isSelectable false, and its divider is turned off, so
            // it shows as a plain end marker.
            View footerView = View.inflate(HouseAppointmentActivity.this, R.layout.layout_no_more, null);
            footerView.setEnabled(false);
            binding.listView.addFooterView(footerView, null, false);
            binding.listView.setFooterDividersEnabled(false);
            binding.listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
        } else {
            if (isRefresh) {
                adapter.replaceData(collectList);
            } else {
                adapter.addData(collectList);
            }
        }
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // parent.getAdapter() is used because adding a footer makes the list wrap the adapter; the
        // null check skips the footer's empty data.
        CollectBean bean = (CollectBean) parent.getAdapter().getItem(position);
        if (bean != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", bean.houses_id);
            openActivity(NewHouseDetailActivity.class, bundle);
        }
    }
}
