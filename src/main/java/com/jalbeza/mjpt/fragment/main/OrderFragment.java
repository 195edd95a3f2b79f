/*
 * Lists the user's visit appointment orders page by page from RetrofitOther.getAppointOrder and
 * lets the user confirm or cancel them. loadData stores the fetched page, updates the inherited
 * lastPage and total, and calls showList. On the first call showList builds the adapter; after
 * that it replaces or appends rows depending on isRefresh. Each row's status sets its label,
 * colour and which buttons are shown. Confirm calls getConfirmOrder directly. Cancel opens a
 * reused OrderCancelDialog whose confirm callback sends the entered text to getCancelOrder. A
 * successful confirm or cancel calls refresh(true) to reload the list.
 */
package com.jalbeza.mjpt.fragment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.adapter.common.CommonAdapter;
import com.jalbeza.mjpt.adapter.common.ViewHolder;
import com.jalbeza.mjpt.base.fragment.BaseListViewFragment;
import com.jalbeza.mjpt.bean.my.AppointBean;
import com.jalbeza.mjpt.http.factory.RetrofitOther;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.http.observer.SimpleObserver;
import com.jalbeza.mjpt.utils.GlideUtil;
import com.jalbeza.mjpt.views.dialogs.OrderCancelDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseListViewFragment {

    private List<AppointBean.DataBean> appointments;
    private CommonAdapter<AppointBean.DataBean> adapter;
    private OrderCancelDialog cancelDialog;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts with an empty list, so a failed first load can still build the adapter with no
        // rows.
        appointments = new ArrayList<>();
        initTitle();
    }

    private void initTitle() {
        setTitle("预约订单");
        binding.titleRightText.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        RetrofitOther.getInstance().getAppointOrder(page, pageSize, new MyObserver<AppointBean>() {
            @Override
            protected void onSuccess(BaseResponse<AppointBean> response) {
                // Replaced with only this page; the adapter, not this field, accumulates the
                // pages.
                appointments = response.data.data;
                lastPage = response.getData().last_page;
                total = response.getData().total;
                showList();
            }

            @Override
            protected void onFailure(BaseResponse response) {
                super.onFailure(response);
                // Calls showList on failure only while there is no adapter, so the adapter and list
                // are set up even with no data and no page already shown is added again.
                if (adapter == null) {
                    showList();
                }
            }
        });
    }

    @Override
    protected void setBackground(int status_bar_h, int color) {
        // Ignores both arguments and always uses 20 and main_white.
        super.setBackground(20, R.color.main_white);
    }

    @Override
    protected void setListPadding(int right, int bottom, int left, int top) {
        // Top padding is forced to 90, while the caller's other three values are kept.
        super.setListPadding(right, bottom, left, 90);
    }

    @Override
    protected void showList() {
        if (adapter == null) {
            adapter = new CommonAdapter<AppointBean.DataBean>(getActivity(), R.layout.item_main_order, appointments) {
                @Override
                protected void convert(ViewHolder holder, AppointBean.DataBean dataBean, int position) {
                    ImageView iv_portrait = holder.getView(R.id.iv_portrait);
                    GlideUtil.loadImage(context, dataBean.portrait, R.drawable.icon_default_head, iv_portrait);
                    View bt_cancel = holder.getView(R.id.bt_cancel);
                    View bt_confirm = holder.getView(R.id.bt_confirm);

                    holder.setText(R.id.tv_name, dataBean.nick_name);
                    holder.setText(R.id.tv_date, "参观日期 " + dataBean.visit_day + " " + dataBean.visit_time);
                    holder.setText(R.id.tv_phone, "手机号码 " + dataBean.tel);
                    // visitor_num is formatted through the xxx_ren string resource rather than
                    // concatenated.
                    holder.setText(R.id.tv_people, "拜访人数 " + context.getString(R.string.xxx_ren, dataBean.visitor_num));

                    TextView tv_with = holder.getView(R.id.tv_with);
                    TextView tv_state = holder.getView(R.id.tv_state);
                    // Only platform_with == 1 shows shi in green; any other value shows fou in
                    // red.
                    if (dataBean.platform_with == 1) {
                        tv_with.setText(getString(R.string.shi));
                        tv_with.setTextColor(context.getResources().getColor(R.color.main_green));
                    } else {
                        tv_with.setText(getString(R.string.fou));
                        tv_with.setTextColor(context.getResources().getColor(R.color.red_text));
                    }


                    // Every branch sets both button visibilities, so a recycled row never keeps
                    // buttons from the item it showed before. Status 0 shows both buttons and 1
                    // shows only cancel. Status 2 and any unknown value (shown as cancelled) show
                    // neither.
                    switch (dataBean.status) {
                        case 0:
                            tv_state.setText("待确认");
                            tv_state.setTextColor(context.getResources().getColor(R.color.red_text));
                            bt_cancel.setVisibility(View.VISIBLE);
                            bt_confirm.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            tv_state.setText("待参观");
                            tv_state.setTextColor(context.getResources().getColor(R.color.main_green));
                            bt_cancel.setVisibility(View.VISIBLE);
                            bt_confirm.setVisibility(View.GONE);
                            break;
                        case 2:
                            tv_state.setTextColor(context.getResources().getColor(R.color.gray_3));
                            tv_state.setText("已完成");
                            bt_cancel.setVisibility(View.GONE);
                            bt_confirm.setVisibility(View.GONE);
                            break;
                        default:
                            tv_state.setTextColor(context.getResources().getColor(R.color.gray_3));
                            tv_state.setText("已取消");
                            bt_cancel.setVisibility(View.GONE);
                            bt_confirm.setVisibility(View.GONE);
                            break;
                    }

                    // Listeners are bound to the position, and the handlers read the adapter's
                    // item there, which holds every loaded page.
                    bt_cancel.setOnClickListener(v -> onCancelClick(position, v));
                    bt_confirm.setOnClickListener(v -> onConfirmClick(position, v));
                }


                private void onCancelClick(int position, View v) {
                    // Only the order id is forwarded; the dialog collects the reason text.
                    showCancelDialog(getItem(position).id);
                }


                private void onConfirmClick(int position, View v) {
                    confirmOrder(getItem(position).id, position);
                }
            };
            binding.listView.setAdapter(adapter);
        } else {
            if (isRefresh) {
                adapter.setData(appointments);
            } else {
                adapter.addData(appointments);
            }
        }
    }


    /**
     * On success the whole list is reloaded with refresh(true) rather than updating this row, so
     * the new status and buttons come from the server.
     */
    private void confirmOrder(int id, int position) {
        RetrofitOther.getInstance().getConfirmOrder(id, new SimpleObserver() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                super.onSuccess(response);
                refresh(true);
            }
        });
    }


    private void showCancelDialog(int id) {
        // Created lazily once and reused for every cancel.
        if (cancelDialog == null) {
            cancelDialog = new OrderCancelDialog(getActivity());
        }
        // The listener is replaced before each show, so the reused dialog cancels the order whose
        // button was tapped last.
        cancelDialog.setOnConfirmListener(s -> cancelOrder(id, s));
        cancelDialog.show();
    }


    private void cancelOrder(int id, String s) {
        RetrofitOther.getInstance().getCancelOrder(id, s, new SimpleObserver() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                super.onSuccess(response);
                // The dialog is closed here only after the server accepts the cancel, then the
                // list is reloaded.
                cancelDialog.dismiss();
                refresh(true);
            }
        });
    }
}
