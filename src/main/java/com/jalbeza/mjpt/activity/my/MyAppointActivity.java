/*
 * Paged list of the member's appointments. loadData asks for page pageNum of size pageSize, copies
 * last_page and total into the base paging fields, and passes the page to refreshList. refreshList
 * builds the adapter once and afterwards replaces or appends rows, depending on isRefresh. Pending
 * rows (status 1) offer cancel, which reloads from the start on success, and confirm, which
 * remembers appointId and opens the scanner with request code 1. The scanned text and appointId
 * are then sent to finish the appointment, followed by a reload.
 */
package com.jalbeza.mjpt.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.adapter.common.CommonAdapter;
import com.jalbeza.mjpt.adapter.common.ViewHolder;
import com.jalbeza.mjpt.base.activity.BaseListViewActivity;
import com.jalbeza.mjpt.bean.my.AppointBean;
import com.jalbeza.mjpt.http.factory.RetrofitMy;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.http.observer.SimpleObserver;
import com.jalbeza.mjpt.utils.ILog;
import com.jalbeza.mjpt.utils.ResourceUtil;
import com.yzq.zxinglibrary.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * MyAppointActivity 我的预约
 */

public class MyAppointActivity extends BaseListViewActivity {

    private List<AppointBean.DataBean> appointList;
    private CommonAdapter adapter;

    /**
     * Set in startScan and read in finishAppoint after the scanner returns, so it holds the row
     * whose confirm was tapped last.
     */
    private int appointId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.my_appoint));
        appointList = new ArrayList<>();

        binding.swipeRefresh.setBackgroundColor(ResourceUtil.getColor(R.color.background_gray));
    }

    @Override
    protected void setListMargins(int left, int top, int right, int bottom) {
        super.setListMargins(0, 0, 0, 0);
    }

    @Override
    protected void setListDivider(int height, int color) {
        // Whatever is requested, the divider is always 20 high and uses the background_gray color.
        super.setListDivider(20, R.color.background_gray);
    }

    @Override
    protected void loadData() {
        RetrofitMy.getInstance().getMyAppoint(pageNum, pageSize, new MyObserver<AppointBean>() {
            @Override
            protected void onSuccess(BaseResponse<AppointBean> response) {
                appointList = response.data.data;
                // last_page and total go into totalPages and total for the base
                // class's paging.
                totalPages = response.getData().last_page;
                total = response.getData().total;
                if (appointList != null) {
                    refreshList();
                }
            }
        });
    }

    @Override
    protected void refreshList() {
        if (adapter == null) {
            adapter = new CommonAdapter<AppointBean.DataBean>(this, R.layout.item_my_appoint, appointList) {
                @Override
                protected void convert(ViewHolder holder, AppointBean.DataBean bean, int position) {
                    View cancelView = holder.getView(R.id.bt_cancel);
                    View confirmView = holder.getView(R.id.bt_confirm);
                    TextView finishView = holder.getView(R.id.bt_finish);
                    holder.setText(R.id.tv_address, bean.address);
                    holder.setText(R.id.tv_phone, bean.tel);
                    // The day and time are joined with a space, and the visitor count is passed in
                    // as text.
                    holder.setText(R.id.tv_visit_info, context.getString(R.string.bai_fang_x_x_ren, bean.visit_day + " " + bean.visit_time, bean.visitor_num + ""));

                    // Status 1 shows cancel and confirm. Any other status hides them and shows one
                    // label: the finished-visit text for 2, the cancelled-visit text for anything
                    // else.
                    if (bean.status == 1) {
                        cancelView.setVisibility(View.VISIBLE);
                        confirmView.setVisibility(View.VISIBLE);
                        finishView.setVisibility(View.GONE);

                    } else {
                        cancelView.setVisibility(View.GONE);
                        confirmView.setVisibility(View.GONE);
                        finishView.setVisibility(View.VISIBLE);

                        if (bean.status == 2) {
                            finishView.setText("完成参观");
                        } else {
                            finishView.setText("取消参观");
                        }
                    }

                    // Listeners are set again on every bind, so a reused row view always acts on
                    // its current position.
                    cancelView.setOnClickListener(v -> onCancelClick(position, v));
                    confirmView.setOnClickListener(v -> onConfirmClick(position, v));
                }

                private void onCancelClick(int position, View v) {
                    cancelAppoint(getItem(position).id);
                }

                private void onConfirmClick(int position, View v) {
                    startScan(getItem(position));
                }
            };
            binding.listView.setAdapter(adapter);
        } else {
            if (isRefresh) {
                adapter.replaceData(appointList);
            } else {
                adapter.addData(appointList);
            }
        }
    }

    private void cancelAppoint(int id) {
        RetrofitMy.getInstance().getCancelAppoint(id, new SimpleObserver() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                super.onSuccess(response);
                requestData(true);
            }
        });
    }

    private void startScan(AppointBean.DataBean bean) {
        appointId = bean.id;
        // Request code 1 is the value onActivityResult checks for.
        openActivityForResult(CaptureActivity.class, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Continues only for request 1 with RESULT_OK and a non-null intent; the scanned text
        // comes from the "codedContent" extra.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                String scanResult = data.getStringExtra("codedContent");
                ILog.x(getLogTag() + " : scanResult = " + scanResult);
                finishAppoint(scanResult);
            }
        }
    }

    private void finishAppoint(String codedContent) {
        // Sends the remembered appointId with the scanned text. On success, requestData(true)
        // reloads the list from the start.
        RetrofitMy.getInstance().getFinishAppoint(appointId, codedContent, new SimpleObserver() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                super.onSuccess(response);
                requestData(true);
            }
        });
    }

}
