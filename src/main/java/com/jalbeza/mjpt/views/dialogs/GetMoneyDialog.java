/*
 * Shows a withdrawal form at the top of the screen. The user picks one of two payout types, enters
 * an amount up to the available amount given at construction, and enters an account for the chosen
 * type. onSubmit checks the amount and the account. It then passes the type, the account and the
 * typed amount string to an OnWithdrawConfirmListener; any failed check shows a toast and stops.
 * payType is shared between the type rows and onSubmit.
 */
package com.jalbeza.mjpt.views.dialogs;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.View;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.BankCardWithdrawBinding;
import com.jalbeza.mjpt.utils.ArithUtils;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.utils.ToastUtil;

public class GetMoneyDialog extends BaseDialog {
    private BankCardWithdrawBinding binding;
    /**
     * In onSubmit, 2 reads the account from etBank and 3 reads it from etZfb; 2 is the default
     * before any tap.
     */
    private int payType = 2;
    private String amount;
    private String account;
    private OnWithdrawConfirmListener listener;

    public GetMoneyDialog(Context context, String amount) {
        super(context);
        this.amount = amount;
    }

    @Override
    protected void initContent() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_order_get_money, null, false);
        setContentView(binding.getRoot());
        binding.llPayType1.setOnClickListener(this::onBankSelected);
        binding.llPayType2.setOnClickListener(this::onAlipaySelected);
        // The hint shows the available amount passed at construction.
        binding.etMoney.setHint(context.getString(R.string.ke_ti_xxx_yuan, amount));
        binding.btAllGet.setOnClickListener(this::fillMaxAmount);
        binding.btSubmit.setOnClickListener(this::onSubmit);
    }

    private void onBankSelected(View v) {
        payType = 2;
        binding.ivImg1.setImageResource(R.drawable.selected_green);
        binding.ivImg2.setImageResource(R.drawable.unselected_32);
    }

    private void onAlipaySelected(View v) {
        payType = 3;
        binding.ivImg2.setImageResource(R.drawable.selected_green);
        binding.ivImg1.setImageResource(R.drawable.unselected_32);
    }

    private void fillMaxAmount(View v) {
        binding.etMoney.setText(amount);
        // Places the cursor at the end of the filled-in text.
        binding.etMoney.setSelection(amount.length());
    }

    private void onSubmit(View v) {
        String strMoney = binding.etMoney.getText().toString().trim();
        if (StringUtils.isEmpty(strMoney)) {
            ToastUtil.showToast("请输入提现金额！");
            return;
        }
        // Non-numeric input throws NumberFormatException here, as does a non-numeric available
        // amount on the next line.
        double money = Double.valueOf(strMoney);
        // Rejects more than is available: with 100 available and 120 entered the difference is -20
        // and the limit toast shows; an equal amount gives 0 and passes.
        if (ArithUtils.sub(Double.valueOf(amount), money) < 0) {
            ToastUtil.showToast(context.getString(R.string.ke_ti_xxx_yuan, amount));
            return;
        }

        if (payType == 2) {
            account = binding.etBank.getBankCardText();
            if (StringUtils.isEmpty(account)) {
                ToastUtil.showToast("请输入银行卡号！");
                return;
            }
        }

        if (payType == 3) {
            account = binding.etZfb.getText().toString().trim();
            if (StringUtils.isEmpty(account)) {
                ToastUtil.showToast("请输入支付宝帐号！");
                return;
            }
        }

        // The trimmed text is passed, not the parsed double; the listener must be set first.
        listener.confirmSubmit(payType, account, strMoney);
    }

    public void setOnConfirmListener(OnWithdrawConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the base window setup: the dialog slides in with the AnimTop style and drops the
     * bottom gravity.
     */
    @Override
    protected void initWindow() {
        setCanceledOnTouchOutside(true);
        window = getWindow();
        window.setWindowAnimations(R.style.AnimTop);
        window.setGravity(Gravity.FILL_HORIZONTAL);
    }

    public interface OnWithdrawConfirmListener {
        void confirmSubmit(int type, String account, String money);
    }
}
