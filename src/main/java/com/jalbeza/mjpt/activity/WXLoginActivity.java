/*
 * Offers two ways to sign in. Tapping the content area sends a WeChat authorization request
 * through the WeChat open SDK and closes this screen. Tapping the title text switches to
 * LoginActivity instead.
 */
package com.jalbeza.mjpt.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.LoginMethodsBinding;
import com.jalbeza.mjpt.base.activity.BaseActivity;
import com.jalbeza.mjpt.utils.StatusBarUtils;
import com.jalbeza.mjpt.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXLoginActivity extends BaseActivity {

    private IWXAPI wxApi;
    private LoginMethodsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is created once here and used later by the WeChat click handler.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wx_login);
        StatusBarUtils.setStatusBar(this, false, true);
        StatusBarUtils.setStatusTextColor(this, false);
        bindClicks();
    }

    private void bindClicks() {
        binding.otherLoginButton.setOnClickListener(this::onLoginClicked);
        binding.wechatLoginLayout.setOnClickListener(this::onWechatLoginClicked);
    }

    /**
     * Replaces this screen with LoginActivity, so going back does not return here.
     */
    private void onLoginClicked(View view) {
        navigateTo(LoginActivity.class);
        finish();
    }

    private void onWechatLoginClicked(View view) {
        // The request is sent only when the WeChat app is installed; otherwise a toast asks the
        // user to install it first.
        if (wxApi != null && wxApi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks for access to the user's basic profile. WeChat returns state
            // unchanged in its response.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_微信登录";
            wxApi.sendReq(req);
            finish();
        } else {
            ToastUtil.showToast("请先安装微信！");
        }
    }

}
