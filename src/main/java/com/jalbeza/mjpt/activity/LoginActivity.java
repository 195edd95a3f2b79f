/*
 * Phone-and-password login screen. A login click validates the input, then sends the phone and the
 * SHA-1 of the password through RetrofitMy.getLogin. On success it stores the returned token in
 * Constant.TOKEN and the "token" preference, fetches the user profile with that stored token, and
 * only once the profile arrives opens MainActivity and finishes. Register opens WXEntryActivity
 * and closes this screen; modify-password opens ModifyPwdActivity on top of it.
 */
package com.jalbeza.mjpt.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.ActivityLoginBinding;
import com.jalbeza.mjpt.activity.my.setting.ModifyPwdActivity;
import com.jalbeza.mjpt.base.activity.BaseActivity;
import com.jalbeza.mjpt.bean.UserInfo;
import com.jalbeza.mjpt.http.factory.RetrofitCommon;
import com.jalbeza.mjpt.http.factory.RetrofitMy;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.utils.AndroidUtils;
import com.jalbeza.mjpt.utils.Constant;
import com.jalbeza.mjpt.utils.StatusBarUtils;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.utils.ToastUtil;
import com.jalbeza.mjpt.wxapi.WXEntryActivity;

public class LoginActivity extends BaseActivity {

    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        StatusBarUtils.setStatusBar(this, false, true);
        StatusBarUtils.setStatusTextColor(this, true);
        bindClickListeners();
    }

    private void bindClickListeners() {
        binding.loginButton.setOnClickListener(this::onLoginClick);
        binding.registerButton.setOnClickListener(this::onRegisterClick);
        binding.modifyPwdButton.setOnClickListener(this::onModifyPwdClick);
    }

    private void onModifyPwdClick(View view) {
        openActivity(ModifyPwdActivity.class);
    }

    private void onRegisterClick(View view) {
        openActivity(WXEntryActivity.class);
        // Unlike modify-password, register finishes this screen, so Back does not return to the
        // login form.
        finish();
    }

    private void onLoginClick(View view) {
        login();
    }

    private void login() {
        if (checkInput()) {
            RetrofitMy.getInstance().getLogin(
                    binding.phoneEdit.getText().toString(),
                    StringUtils.makeSHA1(binding.passwordEdit.getText().toString()),
                    new MyObserver<String>(this, true) {
                        @Override
                        protected void onSuccess(BaseResponse<String> baseResponse) {
                            super.onSuccess(baseResponse);
                            // The token must be saved before fetchUserInfo runs, because that
                            // request reads it back from shared preferences.
                            Constant.TOKEN = baseResponse.getData();
                            AndroidUtils.writeSharedPreferencesString(LoginActivity.this, "token", baseResponse.getData());
                            fetchUserInfo();
                        }
                    });
        }
    }

    /**
     * Checks stop at the first failure, each with its own toast, in this order: empty phone, a
     * phone that isMobile rejects, then an empty password.
     */
    private boolean checkInput() {
        if (StringUtils.isEmpty(binding.phoneEdit.getText().toString())) {
            ToastUtil.showToast(getString(R.string.tips_empty_phone));
            return false;
        } else if (!StringUtils.isMobile(binding.phoneEdit.getText().toString())) {
            ToastUtil.showToast(getString(R.string.tips_error_phone));
            return false;
        } else if (StringUtils.isEmpty(binding.passwordEdit.getText().toString())) {
            ToastUtil.showToast(getString(R.string.tips_empty_pwd));
            return false;
        } else {
            return true;
        }
    }

    private void fetchUserInfo() {
        RetrofitCommon.getInstance().getUserInfo(
                AndroidUtils.getSharedPreferencesString(this, "token"), new MyObserver<UserInfo>() {
                    @Override
                    protected void onSuccess(BaseResponse<UserInfo> baseResponse) {
                        super.onSuccess(baseResponse);
                        // The profile is stored through UserInfo.setUserInfo before navigation, so
                        // it is set by the time MainActivity opens.
                        UserInfo.setUserInfo(baseResponse.getData());
                        enterMain();
                    }
                });
    }

    private void enterMain() {
        openActivity(MainActivity.class);
        // Finishing drops the login screen, so Back from MainActivity does not return to it.
        finish();
    }

}
