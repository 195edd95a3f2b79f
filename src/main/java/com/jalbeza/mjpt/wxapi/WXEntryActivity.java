/*
 * Runs WeChat sign-in. It shows a login-choice screen, sends an authorization request to the
 * WeChat app, and gets the answer in onResp when WeChat starts this activity again. On success a
 * chain of requests follows: the code is traded for an access token and openid, these fetch the
 * WeChat profile, the profile is posted to the app's login endpoint, and the returned token is
 * stored before user info loads and MainActivity opens. A failed step hides the loading dialog,
 * reopens this screen and finishes, except login error 10015, which leads to BindPhoneActivity.
 */
package com.jalbeza.mjpt.wxapi;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.LoginMethodsBinding;
import com.jalbeza.mjpt.activity.BindPhoneActivity;
import com.jalbeza.mjpt.activity.LoginActivity;
import com.jalbeza.mjpt.activity.MainActivity;
import com.jalbeza.mjpt.base.activity.BaseActivity;
import com.jalbeza.mjpt.bean.UserInfo;
import com.jalbeza.mjpt.http.factory.RetrofitCommon;
import com.jalbeza.mjpt.http.factory.RetrofitMy;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.http.observer.OtherObserver;
import com.jalbeza.mjpt.http.observer.SimpleObserver;
import com.jalbeza.mjpt.utils.AndroidUtils;
import com.jalbeza.mjpt.utils.Constant;
import com.jalbeza.mjpt.utils.ILog;
import com.jalbeza.mjpt.utils.StatusBarUtils;
import com.jalbeza.mjpt.utils.ToastUtil;
import com.jalbeza.mjpt.views.LoadingDialog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * This is created in onCreate, and onNewIntent relies on it being set.
     */
    private IWXAPI wxApi;

    /**
     * This is created lazily with Constant.WX_API_URL and shared by the token request and the
     * profile request. The login request uses RetrofitMy.getInstance() instead.
     */
    private RetrofitMy retrofit;

    /**
     * onResp continues the flow only for responses of this type, and any other type just finishes
     * the activity.
     */
    private int authRespType = ConstantsAPI.COMMAND_SENDAUTH;

    /**
     * The dialog is created on the first showLoading and reused after that. It is hidden at login
     * success, on each failure path and in onStop.
     */
    private LoadingDialog loadingDialog;
    private LoginMethodsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //  授权
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        //  注册回调
        wxApi.handleIntent(getIntent(), this);

        // The login screen is set up on every creation, even when the activity was started only to
        // deliver a WeChat result through the handleIntent call above.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wx_login);

        StatusBarUtils.setStatusBar(this, false, true);
        StatusBarUtils.setStatusTextColor(this, false);

        bindListeners();
    }

    /**
     * 绑定点击事件
     */
    private void bindListeners() {
        // otherLoginButton goes to LoginActivity, and wechatLoginLayout starts WeChat
        // authorization.
        binding.otherLoginButton.setOnClickListener(this::onLoginClick);
        binding.wechatLoginLayout.setOnClickListener(this::onWechatLoginClick);
    }

    //  去登录
    private void onLoginClick(View view) {
        navigateTo(LoginActivity.class);
        finish();
    }

    //  微信登录
    private void onWechatLoginClick(View view) {
        // If the WeChat app is missing, no request is sent and the screen stays open.
        if (wxApi == null || !wxApi.isWXAppInstalled()) {
            ToastUtil.showToast("请先安装微信！");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope is what lets requestWechatUserInfo read the nickname, avatar
        // and unionid.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_微信登录";
        wxApi.sendReq(req);
        // The screen closes right after sending. WeChat delivers its answer by starting this
        // activity again, and the answer reaches onResp through onCreate or onNewIntent.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the WeChat callback intent instead of the
        // one that first created the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    // 处理微信授权回调
    @Override
    public void onResp(BaseResp baseResp) {
        // 授权回调：BaseResp.getType = 1;
        // 分享回调：BaseResp.getType = 2;
        // 支付回调: BaseResp.getType = 5;
        if (baseResp.getType() == authRespType) {
            // Only ERR_OK continues. Cancel, denial and any other code all show the same toast and
            // leave the screen open.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // The cast holds because the type check above admits only auth responses.
                    String code = ((SendAuth.Resp) baseResp).code;
                    requestAccessToken(code);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtil.showToast("请重新授权");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtil.showToast("请重新授权");
                    break;
                default:
                    ToastUtil.showToast("请重新授权");
                    break;

            }
        } else {
            finish();
        }
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(this, false);
        } else {
            loadingDialog.show();
        }
    }

    //  获取微信授权的accesstoken
    private void requestAccessToken(String code) {

        if (retrofit == null) {
            retrofit = new RetrofitMy(Constant.WX_API_URL);
        }

        // The dialog stays up through the token, profile and login requests.
        showLoading();

        retrofit.getWechatAuth(code, new OtherObserver() {
            @Override
            public void onSuccess(String body) {
                ILog.print(getPageName() + " : getWechatAuth = ");
                try {
                    // A missing access_token or openid key throws JSONException, which goes to
                    // onError the same way a network failure does.
                    JSONObject data = new JSONObject(body);
                    //  取微信accesstoken 和 openid
                    String accessToken = data.getString("access_token");
                    String openId = data.getString("openid");
                    //  获取微信信息
                    requestWechatUserInfo(accessToken, openId);

                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
                // On failure a fresh copy of this screen is started and the current one closes, so
                // the user is back at the login choice.
                navigateTo(WXEntryActivity.class);
                finish();
            }
        });
    }

    //  获取微信信息
    private void requestWechatUserInfo(String accessToken, String openId) {

        if (retrofit == null) {
            retrofit = new RetrofitMy(Constant.WX_API_URL);
        }

        retrofit.getWechatUserInfo(accessToken, openId, new OtherObserver() {

            @Override
            public void onSuccess(String userInfo) {
                ILog.print(getPageName() + " : getWXUserInfo = ");
                try {
                    JSONObject info = new JSONObject(userInfo);

                    String openid = info.getString("openid");
                    String nickName = info.getString("nickname");
                    String head_img = info.getString("headimgurl");
                    // getString throws if unionid is absent, so a profile without it ends in
                    // onError and no login request is sent.
                    String unionid = info.getString("unionid");

                    loginWithWechat(unionid, openid, head_img, nickName);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
                navigateTo(WXEntryActivity.class);
                finish();
            }
        });
    }

    //  微信登录
    private void loginWithWechat(String unionId, String openId, String avatar, String nickname) {

        // This uses the shared RetrofitMy instance, not the retrofit field built for the WeChat
        // API URL.
        RetrofitMy.getInstance().postWechatLogin(unionId, openId, avatar, nickname, new SimpleObserver() {
            @Override
            protected void onSuccess(BaseResponse<String> result) {
                super.onSuccess(result);
                hideLoading();
                // The token is kept both in Constant.TOKEN and under the "token" preference key.
                // The log lines record only whether it is set, not its value.
                Constant.TOKEN = result.getData();
                ILog.print(getPageName() + " : Constant.TOKEN set = " + (Constant.TOKEN != null));
                AndroidUtils.writeSharedPreferencesString(WXEntryActivity.this, "token", result.getData());
                ILog.print(getPageName() + " : share set = " + (AndroidUtils.getSharedPreferencesString(WXEntryActivity.this, "token") != null));
                // The user info request runs only after the token is stored, and it is what
                // finally opens MainActivity.
                requestUserInfo(result.getData());
            }

            @Override
            protected void onFailure(BaseResponse result) {
                super.onFailure(result);
                hideLoading();
                // With error code 10015, the data carries a token, which is passed to
                // BindPhoneActivity under "token". Any other failure reopens this screen.
                if (result != null && result.errorCode == 10015) {
                    String token = (String) result.getData();

                    Bundle data = new Bundle();
                    data.putString("token",token);
                    navigateTo(BindPhoneActivity.class, data);
                } else {
                    navigateTo(WXEntryActivity.class);
                }
                finish();
            }
        });
    }

    //  refresh user info
    private void requestUserInfo(String token) {
        RetrofitCommon.getInstance().getUserInfo(token, new MyObserver<UserInfo>() {
            @Override
            protected void onSuccess(BaseResponse<UserInfo> result) {
                super.onSuccess(result);
                // The user info is stored before MainActivity opens and this screen finishes.
                UserInfo.setUserInfo(result.getData());
                navigateTo(MainActivity.class);
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        //  去掉默认过渡动画
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The dialog is hidden whenever the screen stops being visible, which includes after
        // finish.
        hideLoading();
    }

    private void hideLoading() {
        // This works whether or not the dialog was ever created.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
