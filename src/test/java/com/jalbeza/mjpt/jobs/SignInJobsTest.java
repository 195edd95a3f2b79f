/*
 * Drives the sign-in screens end to end under Robolectric, against host.server. Each test opens
 * activities through host, taps views, and then checks the toasts, dialogs and started intents. It
 * also checks the user state kept in UserInfo, Constant.TOKEN and the saved token preference. The
 * WeChat leg is split in two: weChatRequest checks the authorization intent the app sent, and
 * weChatAnswers builds a SendAuth.Resp and delivers it to WXEntryActivity through Wechat.answer.
 * Helpers such as follow, toastAfter and sms wait on host for asynchronous answers, so each is
 * called after the step that starts the work.
 */
package com.jalbeza.mjpt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.activity.BindPhoneActivity;
import com.jalbeza.mjpt.activity.LoginActivity;
import com.jalbeza.mjpt.activity.MainActivity;
import com.jalbeza.mjpt.activity.WXLoginActivity;
import com.jalbeza.mjpt.activity.my.setting.ModifyPwdActivity;
import com.jalbeza.mjpt.bean.UserInfo;
import com.jalbeza.mjpt.fragment.password.ModifyPwdOneFragment;
import com.jalbeza.mjpt.launch.Host;
import com.jalbeza.mjpt.launch.Wechat;
import com.jalbeza.mjpt.utils.AndroidUtils;
import com.jalbeza.mjpt.utils.Constant;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in: WeChat login, phone binding, phone and password login, password reset, expiry, log out. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    /**
     * A new Host from Host.start() for every test; all started intents and server calls go through
     * it.
     */
    private Host host;
    private Context app;

    @Before
    public void setUp() throws Exception {
        host = Host.start();
        app = RuntimeEnvironment.getApplication();
        // Stores is_first=false so every test here starts as a returning user. commit() writes
        // synchronously, so the flag is in place before the first activity reads it.
        app.getSharedPreferences("mjpt.xml", Context.MODE_PRIVATE).edit().putBoolean("is_first", false).commit();
    }

    /** The authorization request the app sent to WeChat (checked as WeChat would), or fails. */
    private Intent weChatRequest() {
        // Consumes the next started intent. It must be addressed to the WeChat package, so a
        // toast-only path (no WeChat installed) fails here on a null intent.
        Intent req = host.nextStarted();
        assertEquals("com.tencent.mm", req.getComponent().getPackageName());
        Bundle b = req.getExtras();
        assertEquals(1, b.getInt("_wxapi_command_type"));
        assertEquals("snsapi_userinfo", b.getString("_wxapi_sendauth_req_scope"));
        assertEquals("wechat_sdk_微信登录", b.getString("_wxapi_sendauth_req_state"));
        return req;
    }

    /**
     * What WeChat sends back: the SDK's SendAuth.Resp bundle, to the app's WXEntryActivity. On ERR_OK it carries
     * a code the WeChat OAuth stand-in issued for the user and the app id of the request.
     */
    private Activity weChatAnswers(Intent request, int errCode, String identity) throws Exception {
        // Builds the response the WeChat SDK would deliver. Only its errCode, state and, on
        // success, code are filled.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        // The state is echoed from the request, so one request can be answered several times, as
        // the refusal loop does.
        resp.state = request.getStringExtra("_wxapi_sendauth_req_state");
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            // The app id comes from the appid query parameter of the request's _mmessage_content
            // extra. The code is therefore issued for the app that asked; a code issued for
            // another app id is refused by host.server, as the stale answer later shows.
            String appId = Uri.parse(request.getStringExtra("_mmessage_content")).getQueryParameter("appid");
            // Only ERR_OK answers carry a code; refusals leave resp.code null.
            resp.code = host.server.wechatCode(identity, appId);
        }
        return Wechat.answer(host, WXEntryActivity.class, resp, null);
    }

    /** From the login screen, WeChat authorizes a user not yet known, and the app asks to bind a phone. */
    private Activity bindScreen(String identity) throws Exception {
        // Without Wechat.install() the click below only toasts and starts nothing, as the install
        // check in the refusal test shows.
        Wechat.install();
        // Opening WXEntryActivity without a response shows the login screen with the WeChat
        // button.
        host.open(new Intent(app, WXEntryActivity.class)).findViewById(R.id.bt_wechat_login).performClick();
        weChatAnswers(weChatRequest(), BaseResp.ErrCode.ERR_OK, identity);
        // The bind screen is started only after host.server answers the code, hence follow()
        // rather than nextStarted().
        Activity bind = follow();
        assertTrue(bind instanceof BindPhoneActivity);
        return bind;
    }

    /**
     * Waits until an intent has been started, then opens and returns it. This covers starts that
     * happen after a network answer rather than inside the click.
     */
    private Activity follow() throws Exception {
        host.waitFor(() -> host.nextStartedPeek() != null);
        return host.open(host.nextStarted());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks, then the toast it shows (waiting for the stand-in when the click calls it). */
    private String toastAfter(Activity a, int id) throws Exception {
        // The reset comes first so the wait cannot be met by a toast from an earlier step. A local
        // field check toasts within the click; a server call toasts when the answer arrives, and
        // the wait covers both.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        host.waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Types the phone, asks for a code and returns the last code host.server recorded for that
     * phone. The wait covers the request being sent asynchronously.
     */
    private String sms(Activity a, String phone) throws Exception {
        type(a, R.id.et_phone, phone);
        a.findViewById(R.id.bt_get_code).performClick();
        host.waitFor(() -> host.server.lastSmsCode(phone) != null);
        return host.server.lastSmsCode(phone);
    }

    /**
     * Opens a fresh LoginActivity on each call and clicks without waiting, so callers wait for the
     * toast or the next activity themselves.
     */
    private Activity logIn(String phone, String password) throws Exception {
        Activity login = host.open(new Intent(app, LoginActivity.class));
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, password);
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    private void assertSignedIn(String phone) throws Exception {
        // Waiting on UserInfo first lets the asynchronous login finish before the saved token is
        // compared with Constant.TOKEN.
        host.waitFor(() -> UserInfo.get() != null && phone.equals(UserInfo.get().member.tel));
        assertEquals(Constant.TOKEN, AndroidUtils.getSharedPreferencesString(app, "token"));
    }

    @Test
    public void logInWithWeChat() throws Exception {
        host.server.createUser("13800070001", "x", "微信老用户");
        // Links the WeChat identity to an existing user, so the answered code leads straight to
        // MainActivity instead of the bind screen.
        host.server.bindWechat("wx7a", "13800070001");
        Wechat.install();
        Activity afterGuide = host.open(new Intent(app, WXLoginActivity.class));
        afterGuide.findViewById(R.id.bt_wechat_login).performClick();
        // WXLoginActivity finishes at the click itself, before WeChat has answered.
        assertTrue(afterGuide.isFinishing());
        weChatAnswers(weChatRequest(), BaseResp.ErrCode.ERR_OK, "wx7a");
        assertTrue(follow() instanceof MainActivity);
        assertSignedIn("13800070001");
    }

    @Test
    public void weChatAnswersOtherThanOkAskAgainAndNoWeChatAsksToInstallIt() throws Exception {
        Activity login = host.open(new Intent(app, WXEntryActivity.class));
        // With WeChat not installed, the click toasts and no intent is started.
        assertEquals("请先安装微信！", toastAfter(login, R.id.bt_wechat_login));
        assertNull(host.nextStarted());

        Wechat.install();
        login.findViewById(R.id.bt_wechat_login).performClick();
        Intent request = weChatRequest();
        // Both refusal codes reuse the same request. Each must toast, keep the entry screen open
        // and start nothing.
        for (int refused : new int[]{BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED}) {
            Activity entry = weChatAnswers(request, refused, null);
            assertEquals("请重新授权", ShadowToast.getTextOfLatestToast());
            // Advancing the clock 500 ms gives a delayed finish or start the chance to occur
            // before the asserts check that none did.
            host.idle(500);
            assertFalse(entry.isFinishing());
            assertNull(host.nextStarted());
        }

        // a code WeChat's server refuses (issued to another app): the loading dialog closes and login opens again
        SendAuth.Resp stale = new SendAuth.Resp();
        stale.errCode = BaseResp.ErrCode.ERR_OK;
        // The code is valid but issued for a different app id, so the server-side exchange fails
        // even though errCode is ERR_OK.
        stale.code = host.server.wechatCode("wx7d", "wx-other-app");
        Activity entry = Wechat.answer(host, WXEntryActivity.class, stale, null);
        host.waitFor(() -> host.nextStartedPeek() != null);
        // On that failure a new WXEntryActivity is started and the answering one finishes.
        assertEquals(WXEntryActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        assertTrue(entry.isFinishing());
        // The latest dialog is the loading dialog; it must be dismissed, not left showing over the
        // finished screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void newWeChatAccountBindsAPhone() throws Exception {
        Activity bind = bindScreen("wx7b");
        // The bind screen announces itself with this toast as it opens.
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_code, sms(bind, "13800070002"));
        type(bind, R.id.et_pwd, "secret7");
        bind.findViewById(R.id.bt_bind).performClick();
        assertTrue(follow() instanceof MainActivity);
        assertSignedIn("13800070002");
        // The WeChat identity ends up on the new member. For example, identity wx7b is stored as
        // uWx_wx7b.
        assertEquals("uWx_wx7b", UserInfo.get().member.wx_union_id);
        // The recorded wechatRegister query must not contain the text password at all, under any
        // parameter name or value.
        assertFalse(host.server.lastQuery("/v1/user/user/wechatRegister").contains("password"));
    }

    @Test
    public void bindingChecksItsFieldsAndTheStandInRefusesAWrongCode() throws Exception {
        Activity bind = bindScreen("wx7c");
        // The empty phone is refused locally, before any request.
        assertEquals(app.getString(R.string.tips_empty_phone), toastAfter(bind, R.id.bt_get_code));
        // A seven-digit number fails the phone format check.
        type(bind, R.id.et_phone, "1380007");
        assertEquals(app.getString(R.string.tips_error_phone), toastAfter(bind, R.id.bt_get_code));
        host.idle(1500);
        // After 1.5 s the button still shows the get_code label, so a refused attempt starts no
        // countdown.
        assertEquals(app.getString(R.string.get_code), text(bind, R.id.bt_get_code));

        String code = sms(bind, "13800070003");
        host.idle(1500);
        // After a real request the label has changed, so the countdown started only for the valid
        // phone.
        assertFalse(app.getString(R.string.get_code).equals(text(bind, R.id.bt_get_code)));
        assertEquals(app.getString(R.string.tips_empty_code), toastAfter(bind, R.id.bt_bind));
        // Three digits fail the local code check.
        type(bind, R.id.et_code, "123");
        assertEquals(app.getString(R.string.tips_error_code), toastAfter(bind, R.id.bt_bind));
        // Picks a six-digit code that differs from the one sent, whichever it was. If the sent
        // code is 111111 it types 222222, otherwise 111111. This passes the local check so that
        // only the server can refuse it.
        type(bind, R.id.et_code, code.equals("111111") ? "222222" : "111111");
        // The password is checked after the code, so only now does the empty password toast.
        assertEquals(app.getString(R.string.tips_empty_pwd), toastAfter(bind, R.id.bt_bind));
        type(bind, R.id.et_pwd, "secret7");
        // All local checks pass, so this toast comes from the server's refusal, and the screen
        // stays open.
        assertEquals("验证码错误或已过期", toastAfter(bind, R.id.bt_bind));
        assertFalse(bind.isFinishing());
    }

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        // The store holds makeSHA1 of the password; the login below types the plain text and
        // succeeds against it.
        host.server.createUser("13800070004", StringUtils.makeSHA1("pass7"), "手机用户");
        Activity entry = host.open(new Intent(app, WXEntryActivity.class));
        // The other-login button finishes the entry screen and starts LoginActivity.
        entry.findViewById(R.id.bt_other_login).performClick();
        assertTrue(entry.isFinishing());
        Activity login = host.open(host.nextStarted());
        type(login, R.id.et_phone, "13800070004");
        type(login, R.id.et_pwd, "pass7");
        login.findViewById(R.id.bt_login).performClick();
        assertTrue(follow() instanceof MainActivity);
        assertTrue(login.isFinishing());
        assertSignedIn("13800070004");
        // As with registration, the login query must not contain the text password.
        assertFalse(host.server.lastQuery("/v1/user/User/login").contains("password"));
    }

    @Test
    public void phoneLoginChecksItsFieldsRefusesAWrongPasswordAndLeadsToRegisterAndReset() throws Exception {
        host.server.createUser("13800070005", StringUtils.makeSHA1("pass7"), "手机用户");
        // With both fields empty, the phone is checked first.
        Activity login = logIn("", "");
        assertEquals(app.getString(R.string.tips_empty_phone), ShadowToast.getTextOfLatestToast());
        // Eleven digits with a leading 2 still fail the phone format check.
        type(login, R.id.et_phone, "23800070005");
        assertEquals(app.getString(R.string.tips_error_phone), toastAfter(login, R.id.bt_login));
        type(login, R.id.et_phone, "13800070005");
        assertEquals(app.getString(R.string.tips_empty_pwd), toastAfter(login, R.id.bt_login));
        type(login, R.id.et_pwd, "wrong7");
        // The wrong password passes the local checks and is refused by the server; nothing is
        // started.
        assertEquals("密码错误", toastAfter(login, R.id.bt_login));
        assertNull(host.nextStarted());

        login.findViewById(R.id.bt_modify_pwd).performClick();
        assertEquals(ModifyPwdActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        // Register leads back to WXEntryActivity and finishes the login screen.
        login.findViewById(R.id.bt_register).performClick();
        assertEquals(WXEntryActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void resetThePasswordInThreeSteps() throws Exception {
        host.server.createUser("13800070006", StringUtils.makeSHA1("old7"), "忘记密码");
        Activity login = host.open(new Intent(app, LoginActivity.class));
        login.findViewById(R.id.bt_modify_pwd).performClick();
        FragmentActivity modify = (FragmentActivity) host.open(host.nextStarted());
        // Step one takes the phone and the SMS code; its confirm pushes step two, which makes the
        // back stack one deep.
        type(modify, R.id.et_code, sms(modify, "13800070006"));
        modify.findViewById(R.id.bt_confirm).performClick();
        host.waitFor(() -> modify.getSupportFragmentManager().getBackStackEntryCount() == 1);
        // The fragment list is read by index, so step two is expected at index 1 and step three at
        // index 2, in the order they were added.
        View two = modify.getSupportFragmentManager().getFragments().get(1).getView();
        ((EditText) two.findViewById(R.id.et_pwd)).setText("new7");
        two.findViewById(R.id.bt_confirm).performClick();
        host.waitFor(() -> modify.getSupportFragmentManager().getBackStackEntryCount() == 2);
        // Step three's confirm finishes the whole reset activity.
        modify.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.bt_confirm).performClick();
        assertTrue(modify.isFinishing());
        // The recorded retrievePassword2 query must not contain the text password.
        assertFalse(host.server.lastQuery("/v1/user/User/retrievePassword2").contains("password"));

        // The old password is now refused, and the new one signs in.
        logIn("13800070006", "old7");
        host.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        logIn("13800070006", "new7");
        assertTrue(follow() instanceof MainActivity);
        assertSignedIn("13800070006");
    }

    @Test
    public void resetChecksThePhoneAndTheStandInRefusesAWrongCode() throws Exception {
        host.server.createUser("13800070007", StringUtils.makeSHA1("old7"), "忘记密码");
        // turned (recreated from its saved state), the screen still shows one first step
        FragmentActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class, new Intent(app, ModifyPwdActivity.class))
                .setup().recreate().get();
        assertEquals(1, modify.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ModifyPwdOneFragment).count());
        assertEquals(app.getString(R.string.tips_empty_phone), toastAfter(modify, R.id.bt_get_code));
        String code = sms(modify, "13800070007");
        // Any six-digit code other than the one sent, as in the binding test.
        type(modify, R.id.et_code, code.equals("111111") ? "222222" : "111111");
        assertEquals("验证码错误或已过期", toastAfter(modify, R.id.bt_confirm));
        // The refused code pushes no second step.
        assertEquals(0, modify.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void aSavedTokenSkipsLoginUntilTheStandInNoLongerKnowsIt() throws Exception {
        // startSignedIn returns the screen the app opens for this user with a token already saved.
        Activity main = host.startSignedIn("13800070008", "老用户");
        assertTrue(main instanceof MainActivity);
        // host.server forgets the user's sessions, so the next call made with the saved token is
        // answered as expired.
        host.server.expireSessions("13800070008");
        // The integral screen's request is the first call to hit the expired session.
        main.findViewById(R.id.bt_my_integral).performClick();
        Activity integral = host.open(host.nextStarted());
        host.waitFor(() -> "已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // Both open screens finish. The login screen is started with FLAG_ACTIVITY_NEW_TASK, which
        // allows the start from a context outside the closing activities.
        assertTrue(main.isFinishing() && integral.isFinishing());
        Intent next = host.nextStarted();
        assertEquals(WXEntryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void logOut() throws Exception {
        Activity main = host.startSignedIn("13800070009", "要走的人");
        // A file in the cache directory, used to check that logging out empties the cache.
        File cached = new File(app.getCacheDir(), "seen.jpg");
        assertTrue(cached.createNewFile());
        main.findViewById(R.id.bt_setting).performClick();
        Activity setting = host.open(host.nextStarted());
        // Changing the password is also reachable while signed in, from the settings screen.
        setting.findViewById(R.id.bt_pwd).performClick();
        assertEquals(ModifyPwdActivity.class.getName(), host.nextStarted().getComponent().getClassName());

        setting.findViewById(R.id.bt_exit).performClick();
        // The exit button first shows a confirmation dialog; nothing is cleared until its confirm
        // is clicked.
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals("真的要离开吗？", ((TextView) tips.findViewById(R.id.tv_title)).getText().toString());
        tips.findViewById(R.id.bt_confirm).performClick();
        assertTrue(main.isFinishing() && setting.isFinishing());
        assertEquals(WXEntryActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        // Log out clears both the saved preference and the in-memory Constant.TOKEN, deletes
        // cached files and returns to WXEntryActivity.
        assertTrue(StringUtils.isEmpty(AndroidUtils.getSharedPreferencesString(app, "token")));
        assertEquals("", Constant.TOKEN);
        assertFalse(cached.exists());
    }
}
