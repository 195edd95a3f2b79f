/*
 * Confirmation and payment form for a booking made from ActiveDetailActivity. Each time the screen
 * resumes it reads the price item, description and quantity from the extras. It then fills the
 * labels, pre-fills name and phone from the logged-in member, and shows the total. Submitting
 * checks the name, then the phone, then the selected payment radio. Only the first radio creates
 * an order; if the order succeeds and the price is above zero, its order number goes to WXManager,
 * and otherwise a success toast is shown.
 */
package com.jalbeza.mjpt.activity.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.base.activity.ActionBarActivity;
import com.jalbeza.mjpt.bean.OrderBean;
import com.jalbeza.mjpt.bean.UserInfo;
import com.jalbeza.mjpt.bean.main.ActivePriceBean;
import com.jalbeza.mjpt.binding.RadioFormBaseBinding;
import com.jalbeza.mjpt.http.factory.RetrofitMain;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.utils.ArithUtils;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.utils.ToastUtil;
import com.jalbeza.mjpt.utils.WXManager;

import java.util.HashMap;
import java.util.Map;

public class ActivePayActivity extends ActionBarActivity<RadioFormBaseBinding> {

    private ActivePriceBean.DataBean priceItem;
    private String describe;
    /**
     * The "num" extra overwrites this value; Bundle.getInt returns 0 if the key is missing.
     */
    private int quantity = 1;

    /**
     * Holds the created order; only its order_sn is used, for the payment call.
     */
    private OrderBean order;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_pay);

        setTitle(getString(R.string.active_pay));

    }

    @Override
    protected void onResume() {
        // The extras are read again on every resume, so the name and phone fields are refilled
        // from the member each time, replacing any edits.
        super.onResume();
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            priceItem = extras.getParcelable("price");
            describe = extras.getString("describe");
            quantity = extras.getInt("num");
            fillViews();
        }
    }

    private void fillViews() {
        binding.titleText.setText(priceItem.title);
        binding.priceText.setText(getString(R.string.yuan_xxx, priceItem.price));
        binding.remarkText.setText(describe);
        binding.quantityText.setText(getString(R.string.x_num, quantity));
        // Assumes UserInfo and its member are present; they are not checked here.
        binding.nameEdit.setText(UserInfo.get().getMember().getReal_name());
        binding.phoneEdit.setText(UserInfo.get().getMember().getTel());

        // The price text is parsed with Double.valueOf, which throws NumberFormatException for
        // text that is not a number.
        double totalPrice = ArithUtils.mul(quantity, Double.valueOf(priceItem.price));
        // The total is turned into text with Double's toString, so a whole total of 100 shows as
        // "100.0".
        StringUtils.setHtmlTextToTextView(binding.totalText, getString(R.string.total_price_xxx_yuan, totalPrice + ""));

        // The submit control is enabled and wired only once the form has been filled.
        binding.payButton.setEnabled(true);
        binding.payButton.setOnClickListener(v -> onSubmitClick(v));
    }

    private void onSubmitClick(View v) {

        // The checks run in order, name then phone; the first one that fails shows its toast and
        // stops the submit.
        if(checkName()) {
            if(checkPhone()) {
                choosePayment();
            }
        }

    }

    private void choosePayment() {
        // First radio: create an order for WeChat payment. Second radio: only a toast. Neither
        // checked: nothing happens.
        if(binding.wxRadio.isChecked()) {
            // 微信支付
            createOrder();
        } else if(binding.zfbRadio.isChecked()) {
            ToastUtil.showToast(R.string.no_develop);
        }
    }

    private boolean checkPhone() {
        // An empty phone and a malformed phone show different toasts; the format check is
        // StringUtils.isMobile.
        if (StringUtils.isEmpty(binding.phoneEdit.getText().toString())) {
            ToastUtil.showToast(getString(R.string.tips_empty_phone));
            return false;
        }

        if (!StringUtils.isMobile(binding.phoneEdit.getText().toString())) {
            ToastUtil.showToast(getString(R.string.tips_error_phone));
            return false;
        }
        return true;
    }

    private boolean checkName() {
        if(StringUtils.isEmpty(binding.nameEdit.getText().toString())) {
            ToastUtil.showToast(getString(R.string.tips_real_name));
            return false;
        }
        return true;
    }

    private void createOrder() {
        // The ids and the quantity are sent as strings, and name and phone are trimmed first,
        // unlike the emptiness checks, which use the raw text.
        Map<String, String> params = new HashMap<>();
        params.put("schedule_id", priceItem.schedule_id + "");
        params.put("activity_id", priceItem.activity_id + "");
        params.put("price_id", priceItem.id + "");
        params.put("quantity", quantity + "");
        params.put("tel", binding.phoneEdit.getText().toString().trim());
        params.put("real_name", binding.nameEdit.getText().toString().trim());
        RetrofitMain.getInstance().postActiveCreateOrder(params, new MyObserver<OrderBean>() {
            @Override
            protected void onSuccess(BaseResponse<OrderBean> response) {
                order = response.getData();
                // The price is parsed again; a price of exactly 0 skips WeChat payment and only
                // shows the success toast.
                if(Double.valueOf(priceItem.price) > 0) {
                    // 去支付
                    WXManager.getInstance(ActivePayActivity.this).goServiceQuestPayInfo(order.order_sn, 3);
                } else {
                    ToastUtil.showToast(R.string.pay_succ);
                }
            }
        });
    }
}
