/*
 * Collects contact details for one custom price option and submits an order for it.
 * CustomDetailActivity supplies the price Parcelable, designer name and case id as extras. Every
 * onResume reads these and fills the views, pre-filling name and phone from the logged-in member.
 * The submit click validates name, phone and address in that order, stopping at the first failure
 * with a single toast, and then posts the order. Success keeps the returned order; failure shows a
 * RepeatOrderDialog.
 */
package com.jalbeza.mjpt.activity.custom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.CustomPayBinding;
import com.jalbeza.mjpt.base.activity.ActionBarActivity;
import com.jalbeza.mjpt.bean.OrderBean;
import com.jalbeza.mjpt.bean.UserInfo;
import com.jalbeza.mjpt.bean.custom.CustomDetailBean;
import com.jalbeza.mjpt.http.factory.RetrofitOther;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.utils.ToastUtil;
import com.jalbeza.mjpt.views.dialogs.RepeatOrderDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 定制支付页面
 */

public class CustomPayActivity extends ActionBarActivity<CustomPayBinding> {

    private CustomDetailBean.PriceBean price;
    private String designer;
    private String caseId;
    /**
     * Set only when order creation succeeds, and null until then.
     */
    private OrderBean order;
    /**
     * Created on the first failed submission and reused afterwards.
     */
    private RepeatOrderDialog repeatOrderDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_pay);
        setTitle(getString(R.string.custom_pay));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning to the page resets the phone field from UserInfo, and
        // the name field too when the member has a real name. Without extras the views stay empty
        // and no submit listener is set.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            price = bundle.getParcelable("price");
            designer = bundle.getString("designer");
            caseId = bundle.getString("case_id");
            fillViews();
        }
    }

    private void fillViews() {
        binding.titleText.setText(price.title);
        // price.price fills the placeholder of yuan_xxx; the same value fills pay_deposit_xxx,
        // which is rendered as HTML.
        binding.priceText.setText(getString(R.string.yuan_xxx, price.price));
        binding.remarkText.setText(price.describe);

        // The name is pre-filled only when the member's real name is non-empty; the phone is
        // copied even when empty.
        if (!StringUtils.isEmpty(UserInfo.get().getMember().getReal_name())) {
            binding.nameEdit.setText(UserInfo.get().getMember().getReal_name());
        }
        binding.phoneEdit.setText(UserInfo.get().getMember().getTel());
        StringUtils.setHtmlTextToTextView(binding.totalText, getString(R.string.pay_deposit_xxx, price.price));
        binding.payButton.setEnabled(true);
        // The submit handler is attached to payButton here, only after the views are filled.
        binding.payButton.setOnClickListener(this::onSubmitClick);
    }

    private void onSubmitClick(View v) {
        if (!checkName()) {
            return;
        }
        if (!checkPhone()) {
            return;
        }
        if (!checkAddress()) {
            return;
        }
        submitOrder();
    }

    private boolean checkPhone() {
        // The empty check comes first, then isMobile. Both read the untrimmed text, while
        // submitOrder sends the trimmed value.
        if (StringUtils.isEmpty(binding.phoneEdit.getText().toString())) {
            ToastUtil.showToast(getString(R.string.tips_empty_phone));
            return false;
        } else if (!StringUtils.isMobile(binding.phoneEdit.getText().toString())) {
            ToastUtil.showToast(getString(R.string.tips_error_phone));
            return false;
        }
        return true;
    }

    private boolean checkName() {
        if (StringUtils.isEmpty(binding.nameEdit.getText().toString())) {
            ToastUtil.showToast(getString(R.string.tips_real_name));
            return false;
        }
        return true;
    }

    private boolean checkAddress() {
        // Only the detailed address is required.
        if (StringUtils.isEmpty(binding.detailAddressEdit.getText().toString())) {
            ToastUtil.showToast(getString(R.string.tips_detail_address));
            return false;
        }
        return true;
    }

    private void submitOrder() {
        // All values are strings: price_id turns the int id into text (7 becomes "7"), and the
        // user fields are trimmed.
        Map<String, String> params = new HashMap<>();
        params.put("case_id", caseId);
        params.put("price_id", "" + price.id);
        params.put("address", binding.detailAddressEdit.getText().toString().trim());
        params.put("tel", binding.phoneEdit.getText().toString().trim());
        params.put("real_name", binding.nameEdit.getText().toString().trim());
        RetrofitOther.getInstance().postCustomCreateOrder(
                params,
                new MyObserver<OrderBean>() {
                    @Override
                    protected void onSuccess(BaseResponse<OrderBean> response) {
                        super.onSuccess(response);
                        order = response.getData();
                    }

                    @Override
                    protected void onFailure(BaseResponse response) {
                        showRepeatOrderDialog();
                    }
                }
        );
    }

    private void showRepeatOrderDialog() {
        if (repeatOrderDialog == null) {
            repeatOrderDialog = new RepeatOrderDialog(this);
        }
        repeatOrderDialog.show();
    }
}
