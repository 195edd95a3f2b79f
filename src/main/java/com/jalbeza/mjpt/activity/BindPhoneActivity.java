/*
 * Binds a phone number to the account identified by a token that arrives in the launching Intent's
 * extras under "token". The get-code button first runs checkPhone, then starts a 60-second
 * VerifyCodeTimer and requests an SMS code through RetrofitCommon. The submit button runs the
 * phone, code and password checks in that order. It then sends the phone, the SHA-1 of the
 * password, the code and the token through RetrofitMy.getWechatBindPhone. On success it saves the
 * returned token in Constant.TOKEN and in shared preferences, then opens MainActivity and
 * finishes.
 */
package com.jalbeza.mjpt.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.BindPhoneBaseBinding;
import com.jalbeza.mjpt.base.activity.BaseActivity;
import com.jalbeza.mjpt.http.factory.RetrofitCommon;
import com.jalbeza.mjpt.http.factory.RetrofitMy;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.utils.AndroidUtils;
import com.jalbeza.mjpt.utils.Constant;
import com.jalbeza.mjpt.utils.StatusBarUtils;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.utils.ToastUtil;
import com.jalbeza.mjpt.views.VerifyCodeTimer;

public class BindPhoneActivity extends BaseActivity {

    private BindPhoneBaseBinding binding;
    /**
     * Read once in loadToken and sent unchanged with the bind request.
     */
    private String token;
    /**
     * Countdown attached to the get-code button; it is started on each code request that passes
     * the phone check.
     */
    private VerifyCodeTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the timer is given its button and before the click
        // listeners are attached.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_phone);
        StatusBarUtils.setStatusBar(this, false, true);
        StatusBarUtils.setStatusTextColor(this, true);
        // A 60 * 1000 ms total with 1000 ms ticks gives sixty one-second steps.
        timer = new VerifyCodeTimer(60 * 1000, 1000, binding.getCodeButton);
        loadToken();
        bindClickListeners();
    }

    private void loadToken() {
        // The launching Intent must carry extras. If the "token" key is absent, getString returns
        // null, and that null is what the bind request sends.
        token=getIntent().getExtras().getString("token");
    }

    private void bindClickListeners() {
        binding.bindButton.setOnClickListener(this::onSubmitClick);
        binding.getCodeButton.setOnClickListener(this::onSendCodeClick);
    }

    private void onSendCodeClick(View view) {
        requestSmsCode();
    }

    private void onSubmitClick(View view) {
        submitBinding();
    }

    private void submitBinding() {
        // && short-circuits, so only the first failing check shows its toast. For example, a valid
        // phone with a 3-character code fails checkCode, and the password is never checked.
        if (checkPhone()&&checkCode()&&checkPassword()) {
            // The password is sent only as the digest returned by StringUtils.makeSHA1, never as
            // the typed text.
            RetrofitMy.getInstance().getWechatBindPhone(
                    binding.phoneEdit.getText().toString(),
                    StringUtils.makeSHA1(binding.passwordEdit.getText().toString()),
                    binding.codeEdit.getText().toString(),
                    token,
                    new MyObserver<String>() {
                        @Override
                        protected void onSuccess(BaseResponse<String> baseResponse) {
                            super.onSuccess(baseResponse);
                            // The response data is a new token; it replaces both the in-memory
                            // Constant.TOKEN and the stored "token" preference.
                            Constant.TOKEN = baseResponse.getData();
                            AndroidUtils.writeSharedPreferencesString(BindPhoneActivity.this, "token", baseResponse.getData());
                            BindPhoneActivity.this.openActivity(MainActivity.class);
                            // Finishing removes this screen, so Back from MainActivity does not
                            // return to it.
                            BindPhoneActivity.this.finish();
                        }
                    });
        }
    }

    /**
     * Returns true only for non-empty text that StringUtils.isMobile accepts; each failure shows
     * its own toast. Both the bind path and the send-code path use it.
     */
    private boolean checkPhone() {
        if (StringUtils.isEmpty(binding.phoneEdit.getText().toString())) {
            ToastUtil.showToast(getString(R.string.tips_empty_phone));
            return false;
        } else if (!StringUtils.isMobile(binding.phoneEdit.getText().toString())) {
            ToastUtil.showToast(getString(R.string.tips_error_phone));
            return false;
        } else {
            return true;
        }
    }

    private boolean checkCode() {
        if (StringUtils.isEmpty(binding.codeEdit.getText().toString())) {
            ToastUtil.showToast(getString(R.string.tips_empty_code));
            return false;
        }else if(binding.codeEdit.getText().toString().trim().length()<4){
            ToastUtil.showToast(getString(R.string.tips_error_code));
            return false;
        }else {
            return true;
        }
    }

    /**
     * Only emptiness is tested; no length or format rule applies to the password.
     */
    private boolean checkPassword(){
        if(StringUtils.isEmpty(binding.passwordEdit.getText().toString())){
            ToastUtil.showToast(getString(R.string.tips_empty_pwd));
            return false;
        }else {
            return true;
        }
    }

    private void requestSmsCode() {
        if (checkPhone()) {
            // The countdown starts before the request is sent, so the button counts down whatever
            // the request's outcome.
            timer.start();
            RetrofitCommon.getInstance().getSmsCode(
                    binding.phoneEdit.getText().toString(),
                    new MyObserver<BaseResponse>(this, true) {
                        @Override
                        protected void onSuccess(BaseResponse baseResponse) {
                            ToastUtil.showToast(BindPhoneActivity.this.getString(R.string.tips_ok_send));
                        }
                    });
        }
    }

}
