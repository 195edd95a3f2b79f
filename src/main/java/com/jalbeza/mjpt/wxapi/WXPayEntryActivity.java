/*
 * Shows the result of a WeChat payment. onCreate lays out the result screen and hands the
 * launching intent to the SDK, which calls onResp. onResp logs the response, switches the screen
 * to its failure state for any code other than ERR_OK, and shows an alert with text for that code.
 * The buttons either finish the activity or open MainActivity with tab 3.
 */
package com.jalbeza.mjpt.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.PayResultBinding;
import com.jalbeza.mjpt.activity.MainActivity;
import com.jalbeza.mjpt.utils.ILog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;
    private PayResultBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_pay_result);

        // handleIntent runs after the binding exists, because onResp writes to the binding's
        // views.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);

        bindListeners();
    }

    private void bindListeners() {
        // continueButton opens MainActivity, while resetButton and queryOrderButton both just
        // finish this activity.
        binding.continueButton.setOnClickListener(this::onOrdersClick);
        binding.resetButton.setOnClickListener(this::onCloseClick);
        binding.queryOrderButton.setOnClickListener(this::onRetryClick);
    }

    private void onOrdersClick(View view) {
        openOrders();
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onRetryClick(View view) {
        resetPayState();
    }

    private void openOrders() {
        Intent mainIntent = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        // MainActivity receives "tab" = 3 in its extras, and then this screen closes.
        bundle.putInt("tab", 3);
        mainIntent.putExtras(bundle);
        startActivity(mainIntent);
        finish();
    }

    private void resetPayState() {
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Results that arrive while the activity already exists come in here and reach onResp the
        // same way.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        ILog.print("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
        ILog.print("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errStr = " + resp.errStr);
        ILog.print("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errStr = " + resp.errStr);

        // Only payment responses change the screen or show an alert. Other types are just logged.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");

                String result = "";
                // Each code picks the alert text. ERR_OK also puts the success text from resources
                // on screen and hides the tips.
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        result = "用户取消订单";
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        result = "发送被拒绝";
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        result = getString(R.string.pay_result_succ);
                        binding.resultText.setText(result);
                        binding.tipsText.setVisibility(View.GONE);
                        break;
                    default:
                        result = "发送返回";
                        break;
                }

                // Every code other than ERR_OK switches to the failure layout: the fail image,
                // tips and resetButton are shown, and continueButton is hidden.
                if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                    binding.resultText.setText(getString(R.string.pay_fail));
                    binding.successImage.setVisibility(View.GONE);
                    binding.failImage.setVisibility(View.VISIBLE);
                    binding.tipsText.setVisibility(View.VISIBLE);
                    binding.resetButton.setVisibility(View.VISIBLE);
                    binding.continueButton.setVisibility(View.GONE);
                }
                // The alert appears after success as well as after failure.
                builder.setMessage("微信支付结果：" + result);
                builder.show();
            }
        }
    }
}
