/*
 * Lists the price options passed to the constructor and highlights the selected one. It shows the
 * selected option's remark, stock and price. On confirm it hands the option and a quantity to an
 * OnPriceNextListener. Quantity starts at 1 and is reset to 1 on each row tap, and the count
 * buttons only show a toast. The adapter is built once in initContent. Each selection updates
 * selectedIndex, refreshes the text fields and rebinds the rows.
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
import com.jalbeza.mjpt.bean.custom.CustomDetailBean;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.utils.ToastUtil;

import java.util.List;

public class CustomPriceDialog extends BaseDialog {
    private List<CustomDetailBean.PriceBean> priceList;
    /**
     * Created once; later setupAdapter calls only refresh the text fields.
     */
    private CommonAdapter<CustomDetailBean.PriceBean> adapter;
    private CartPopupBinding binding;
    private int selectedIndex = 0;
    private int quantity = 1;
    private OnPriceNextListener nextListener;

    /**
     * The options list is stored by reference and must be non-empty, since refreshView reads the
     * index 0 entry when the dialog is created.
     */
    public CustomPriceDialog(@NonNull Context context, List<CustomDetailBean.PriceBean> options) {
        super(context);
        this.priceList = options;
    }

    @Override
    protected void initContent() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_custom_price, null, false);
        setContentView(binding.getRoot());
        binding.btClose.setOnClickListener(this::onCancelClick);
        setupAdapter();
        binding.btNext.setOnClickListener(this::onConfirmClick);
        binding.btCbAdd.setOnClickListener(this::onMinusClick);
        binding.btCbSub.setOnClickListener(this::onPlusClick);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onConfirmClick(View v) {
        // setOnNextListener must be called first; quantity is always 1 here, since nothing
        // increments it.
        nextListener.onNext(priceList.get(selectedIndex), quantity);
    }

    private void onMinusClick(View v) {
        // selectedIndex only ever comes from a tapped row, so a negative value means no row is
        // selected.
        if (selectedIndex < 0) {
            return;
        }
        // The count is never changed here; the tap only shows the only_buy_one toast.
        ToastUtil.showToast(R.string.only_buy_one);
    }

    private void onPlusClick(View v) {
        if (selectedIndex < 0) {
            return;
        }
        ToastUtil.showToast(R.string.only_buy_one);
    }

    private void setupAdapter() {
        if (adapter == null) {
            adapter = new CommonAdapter<CustomDetailBean.PriceBean>(context, R.layout.item_custom_price, priceList) {
                @Override
                protected void convert(ViewHolder holder, CustomDetailBean.PriceBean item, int position) {
                    holder.setText(R.id.tv_title, item.title);
                    holder.setText(R.id.tv_price, mContext.getString(R.string.yuan_xxx, item.price));

                    // Only the row at selectedIndex gets the green frame; onItemSelected rebinds
                    // all rows so the old highlight clears.
                    if (position == selectedIndex) {
                        holder.getConvertView().setBackgroundResource(R.drawable.bg_frame_green_select);
                    } else {
                        holder.getConvertView().setBackgroundResource(R.drawable.bg_frame_gray);
                    }
                }
            };
            binding.lvContent.setAdapter(adapter);
            binding.lvContent.setOnItemClickListener(this::onItemSelected);
        }
        refreshView();
    }

    private void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position becomes the selected index. Every refresh reads priceList at this
        // index.
        selectedIndex = position;
        quantity = 1;
        refreshView();
        adapter.notifyDataSetChanged();
    }

    private void refreshView() {
        // All four fields read the option at selectedIndex; the total shows the option's price as
        // is, not multiplied by quantity.
        binding.tvRemark.setText(context.getString(R.string.remark_xxx, priceList.get(selectedIndex).describe));
        binding.tvRemain.setText(context.getString(R.string.remain_xxx_xi, priceList.get(selectedIndex).stock));
        binding.tvCbNum.setText("" + quantity);
        StringUtils.setHtmlTextToTextView(binding.tvTotal,
                context.getString(R.string.total_price_xxx_yuan, priceList.get(selectedIndex).price));
        binding.btNext.setEnabled(true);
    }

    public interface OnPriceNextListener {
        void onNext(CustomDetailBean.PriceBean item, int quantity);
    }

    public void setOnNextListener(OnPriceNextListener listener) {
        this.nextListener = listener;
    }
}
