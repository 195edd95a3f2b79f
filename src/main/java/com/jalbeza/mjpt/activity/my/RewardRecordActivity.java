/*
 * Lists the user's withdrawal records on top of BaseListViewActivity, reading and writing its
 * paging fields (pageNum, pageSize, totalPages, isRefresh) and its binding. loadData fetches one
 * page and, when the list is not null, passes it to initAdapter. initAdapter builds the adapter on
 * the first response and later replaces or appends according to isRefresh. Each row shows the
 * withdrawal account for its way, the date, the amount and a colored status.
 */
package com.jalbeza.mjpt.activity.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.adapter.common.CommonAdapter;
import com.jalbeza.mjpt.adapter.common.ViewHolder;
import com.jalbeza.mjpt.base.activity.BaseListViewActivity;
import com.jalbeza.mjpt.bean.my.GetMoneyBean;
import com.jalbeza.mjpt.http.factory.RetrofitMy;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;

import java.util.List;

public class RewardRecordActivity extends BaseListViewActivity {

    private List<GetMoneyBean.DataBean> recordList;
    private CommonAdapter recordAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }

    /**
     * initView sets the title and removes the content padding.
     */
    private void initView() {
        setTitle(R.string.reward_record);
        setPaddingDp(0);
    }


    @Override
    protected void loadData() {
        RetrofitMy.getInstance().getGetMoneyList(pageNum, pageSize, new MyObserver<GetMoneyBean>() {
            @Override
            protected void onSuccess(BaseResponse<GetMoneyBean> response) {
                recordList = response.data.data;
                // last_page becomes totalPages, and the server's total is stored in
                // the base class's total.
                totalPages = response.data.last_page;
                total = response.data.total;
                // A null list leaves the adapter untouched, so the rows already shown stay.
                if (recordList != null) {
                    initAdapter();
                }
            }
        });
    }

    @Override
    protected void initAdapter() {
        if (recordAdapter == null) {
            recordAdapter = new CommonAdapter<GetMoneyBean.DataBean>(this, R.layout.item_reward_record, recordList) {
                @Override
                protected void convert(ViewHolder holder, GetMoneyBean.DataBean bean, int position) {
                    // way 1 shows pay_qrcode, way 2 bank_num and way 3 phone_num after the account
                    // label; other values set no account text.
                    switch (bean.way) {
                        case 1:
                            holder.setText(R.id.tv_account, "提现账号： " + bean.pay_qrcode);
                            break;
                        case 2:
                            holder.setText(R.id.tv_account, "提现账号： " + bean.bank_num);
                            break;
                        case 3:
                            holder.setText(R.id.tv_account, "提现账号： " + bean.phone_num);
                            break;
                    }
                    holder.setText(R.id.tv_date, bean.create_time);
                    // Positive amounts get a minus sign, e.g. 50 shows "-50 元"; zero or negative
                    // amounts are shown as stored, e.g. -5 shows "-5 元".
                    if (bean.amount > 0) {
                        holder.setText(R.id.tv_money, "-" + bean.amount + " 元");
                    } else {
                        holder.setText(R.id.tv_money, bean.amount + " 元");
                    }

                    TextView stateText = holder.getView(R.id.tv_state);
                    // Status 0 is pending in green, 1 is done in gray, and 2 is rejected in red
                    // with its remark. The first two clear the remark so a reused row drops an old
                    // one. Other status values change nothing.
                    switch (bean.status) {
                        case 0:
                            stateText.setText("提现中");
                            stateText.setTextColor(context.getResources().getColor(R.color.main_green));
                            holder.setText(R.id.tv_remark, "");
                            break;
                        case 1:
                            stateText.setText("已完成");
                            stateText.setTextColor(context.getResources().getColor(R.color.gray_3));
                            holder.setText(R.id.tv_remark, "");
                            break;
                        case 2:
                            stateText.setText("未通过");
                            stateText.setTextColor(context.getResources().getColor(R.color.red_text));
                            holder.setText(R.id.tv_remark, "备注：" + bean.remark);
                            break;
                    }
                }
            };
            // The adapter is attached once; later responses change only its data.
            binding.listView.setAdapter(recordAdapter);
        } else {
            if (isRefresh) {
                recordAdapter.replaceData(recordList);
            } else {
                recordAdapter.addData(recordList);
            }
        }
    }
}
