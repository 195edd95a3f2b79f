/*
 * Shows a bottom-anchored list of price options. The user picks one option and a quantity, which
 * is capped by that option's limit_buy, and a running total is kept. On confirm it hands the
 * option and quantity to an OnNextListener. initContent builds the view and wires the buttons when
 * the dialog is created. setData then stores the list and builds the adapter, and that setup ends
 * in refreshPrice. selectedIndex, quantity and limitBuy are shared by the click handlers and
 * refreshPrice. setData must run after the dialog is created, because setupAdapter writes into the
 * binding.
 */
package com.jalbeza.mjpt.views.dialogs;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.adapter.common.CommonAdapter;
import com.jalbeza.mjpt.adapter.common.ViewHolder;
import com.jalbeza.mjpt.binding.CartPopupBinding;
import com.jalbeza.mjpt.bean.main.ActivePriceBean;
import com.jalbeza.mjpt.utils.ArithUtils;
import com.jalbeza.mjpt.utils.ILog;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivePriceDialog extends BaseDialog {
    private List<ActivePriceBean.DataBean> prices;
    private CartPopupBinding binding;
    /**
     * Index into prices for the current option; it also decides which row gets the green
     * background.
     */
    private int selectedIndex = 0;
    private int quantity = 1;
    private OnNextListener nextListener;
    /**
     * Cap on quantity, copied from the selected option's limit_buy in refreshPrice; it stays 1
     * until data arrives.
     */
    private int limitBuy = 1;

    public ActivePriceDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initContent() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_custom_price, null, false);
        binding.btClose.setOnClickListener(this::onCancelClick);
        // Starts empty so onConfirmClick sees size 0 and ignores taps until setData replaces the
        // list.
        prices = new ArrayList<>();
        binding.tvRemark.setVisibility(View.GONE);
        binding.btNext.setOnClickListener(this::onConfirmClick);
        binding.btCbAdd.setOnClickListener(this::onPlusClick);
        binding.btCbSub.setOnClickListener(this::onMinusClick);
        setContentView(binding.getRoot());
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onConfirmClick(View v) {
        // With an empty list the tap is ignored; otherwise nextListener must already be set.
        if (prices != null && prices.size() > 0) {
            nextListener.onNext(prices.get(selectedIndex), quantity);
        }
    }

    private void onPlusClick(View v) {
        // Example: with limitBuy 3 and quantity 3 the check is 4 > 3, so a toast shows the limit
        // and quantity stays 3.
        if (quantity + 1 > limitBuy) {
            ToastUtil.showToast(context.getString(R.string.xiangou_xxx_zhang_1, limitBuy));
        } else {
            quantity++;
            binding.tvCbNum.setText("" + quantity);
            // The total is quantity times the option's price string parsed as a double, e.g. 2 ×
            // "19.9" gives 39.8 through ArithUtils.mul; a non-numeric price throws
            // NumberFormatException.
            double total = ArithUtils.mul(quantity, Double.valueOf(prices.get(selectedIndex).price));
            StringUtils.setHtmlTextToTextView(binding.tvTotal,
                    context.getString(R.string.total_xxx_yuan, "" + total));
        }
    }

    private void onMinusClick(View v) {
        // Keeps quantity at least 1: at 1 the check 0 > 0 fails and the must_buy_one toast shows
        // instead.
        if (quantity - 1 > 0) {
            quantity--;
            binding.tvCbNum.setText("" + quantity);
            double total = ArithUtils.mul(quantity, Double.valueOf(prices.get(selectedIndex).price));
            StringUtils.setHtmlTextToTextView(binding.tvTotal,
                    context.getString(R.string.total_xxx_yuan, "" + total));
        } else {
            ToastUtil.showToast(R.string.must_buy_one);
        }
    }

    private void setupAdapter() {
        ILog.x("dataList = " + prices.size());
        CommonAdapter<ActivePriceBean.DataBean> adapter = new CommonAdapter<ActivePriceBean.DataBean>(context,
                R.layout.item_custom_price, prices) {
            @Override
            protected void convert(ViewHolder holder, ActivePriceBean.DataBean item, int position) {
                // Seats left are limit_member minus registered, e.g. 50 and 12 shows 38.
                int remain = item.limit_member - item.registered;
                holder.setText(R.id.tv_title, item.title + " " + mContext.getString(R.string.remain_xxx_zhang, remain));
                holder.setText(R.id.tv_price, mContext.getString(R.string.yuan_xxx, item.price));

                // Only the row at selectedIndex is highlighted; onItemSelected calls
                // notifyDataSetChanged so every row is rebound after a change.
                if (position == selectedIndex) {
                    holder.getConvertView().setBackgroundResource(R.drawable.bg_frame_green_select);
                } else {
                    holder.getConvertView().setBackgroundResource(R.drawable.bg_frame_gray);
                }
            }
        };
        binding.lvContent.setAdapter(adapter);
        binding.lvContent.setOnItemClickListener((parent, view, position, id) -> onItemSelected(adapter, parent, view, position, id));
        // Fills limit, count and total for the option at selectedIndex; with an empty list
        // prices.get throws.
        refreshPrice();
    }

    private void onItemSelected(CommonAdapter adapter, AdapterView<?> parent, View view, int position, long id) {
        // The index comes from the ListView's checked item position, not from the position
        // argument.
        selectedIndex = binding.lvContent.getCheckedItemPosition();
        // A new option restarts the count at 1 so an old count is not carried over to a different
        // limit.
        quantity = 1;
        refreshPrice();

        adapter.notifyDataSetChanged();
    }

    private void refreshPrice() {
        // limitBuy is refreshed here so onPlusClick checks against the option now selected.
        limitBuy = prices.get(selectedIndex).limit_buy;
        binding.tvRemain.setText(context.getString(R.string.xiangou_xxx_zhang, limitBuy));
        binding.tvCbNum.setText("" + quantity);
        double total = ArithUtils.mul(quantity, Double.valueOf(prices.get(selectedIndex).price));
        StringUtils.setHtmlTextToTextView(binding.tvTotal,
                context.getString(R.string.total_xxx_yuan, "" + total));
        binding.btNext.setEnabled(true);
    }

    public void setOnNextListener(OnNextListener nextListener) {
        this.nextListener = nextListener;
    }

    public void setData(List<ActivePriceBean.DataBean> data) {
        this.prices = data;
        setupAdapter();
    }

    public interface OnNextListener {
        void onNext(ActivePriceBean.DataBean priceBean, int quantity);
    }
}
