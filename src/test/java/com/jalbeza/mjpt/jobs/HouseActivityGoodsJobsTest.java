/*
 * Robolectric tests that drive the new-house page, the activity page with its booking dialog and
 * pay form, the WeChat pay result screen, and the goods page with its attribute dialog and cart.
 * The helpers build the booking path in order: activity() opens a page and injects a schedule
 * through its JS bridge, priceDialog() books a tier, submit() fills the pay form, and
 * sentToWechat() reads the PayReq the app sent out. wechatAnswers() then delivers a PayResp back
 * to the app. A fresh Host per test and a reset of ShadowDialog before each booking keep one
 * step's intents and dialogs from satisfying the next step's waits.
 */
package com.jalbeza.mjpt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.activity.house.NewHouseDetailActivity;
import com.jalbeza.mjpt.activity.main.ActiveDetailActivity;
import com.jalbeza.mjpt.activity.main.ActivePayActivity;
import com.jalbeza.mjpt.activity.store.GoodsDetailActivity;
import com.jalbeza.mjpt.http.js.JSObject;
import com.jalbeza.mjpt.launch.Host;
import com.jalbeza.mjpt.launch.Wechat;
import com.jalbeza.mjpt.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** New houses, activities with WeChat Pay, goods. */
@RunWith(RobolectricTestRunner.class)
public class HouseActivityGoodsJobsTest {
    /**
     * Recreated in setUp before every test, so signed-in users and queued started intents never
     * carry from one test to another.
     */
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = Host.start();
    }

    /**
     * Builds an explicit Intent against the Robolectric application context and lets the host
     * launch it, returning the live activity.
     */
    private Activity open(Class<? extends Activity> screen, Bundle extras) throws Exception {
        return host.open(new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras));
    }

    /**
     * Every detail screen here reads its subject from the int extra "id", so this bundle is all
     * open() needs for them.
     */
    private static Bundle id(int id) {
        Bundle b = new Bundle();
        b.putInt("id", id);
        return b;
    }

    /**
     * The cast works for buttons too, since Button extends TextView; this is how bt_focus labels
     * are read.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Polls instead of asserting once, because these toasts follow asynchronous loads or requests;
     * toasts raised directly by a click are asserted without waiting elsewhere.
     */
    private void toastIs(String expected) throws InterruptedException {
        host.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens an activity's page and reports a schedule through the page's JS bridge, as its script does. */
    private Activity activity(int activityId, int scheduleId, String start, String end) throws Exception {
        Activity page = open(ActiveDetailActivity.class, id(activityId));
        // Both conditions mark the end of the detail load; clicking before the listener is set
        // would do nothing and the test would stall later.
        host.waitFor(() -> text(page, R.id.tv_focus).length() > 0 && page.findViewById(R.id.bt_focus).hasOnClickListeners());
        WebView web = page.findViewById(R.id.web_view);
        // After this URL check the schedule JSON is passed straight to the object the page
        // registered as "toMjmhApp", as the web page's script would; dates use "yyyy-MM-dd
        // HH:mm:ss" and reappear as MM/dd in the pay description.
        assertEquals("http://wx.portal.example/active/detail?id=" + activityId, shadowOf(web).getLastLoadedUrl());
        ((JSObject) shadowOf(web).getJavascriptInterface("toMjmhApp")).toActiveDate("{\"id\":" + scheduleId
                + ",\"activity_id\":" + activityId + ",\"start_time\":\"" + start + "\",\"end_time\":\"" + end + "\"}");
        return page;
    }

    /** Books the activity's page: picks the tier at the row, returns the price dialog. */
    private Dialog priceDialog(Activity page, int row) throws Exception {
        // Without the reset, a dialog left from an earlier booking would already satisfy the wait
        // below, and the tier click would hit the stale list.
        ShadowDialog.reset();
        page.findViewById(R.id.bt_appointment).performClick();
        // A non-empty list means the price tiers for the chosen schedule have arrived.
        host.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_content)).getCount() > 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.lv_content);
        // performItemClick needs a row view, so one is built from the adapter; the row index
        // doubles as position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return dialog;
    }

    /** Fills the pay form (name, phone) and submits it. */
    private void submit(Activity pay, String name, String phone) {
        ((EditText) pay.findViewById(R.id.et_name)).setText(name);
        ((EditText) pay.findViewById(R.id.et_phone)).setText(phone);
        // Validation messages from this click appear as toasts synchronously, which the limit test
        // reads right after.
        pay.findViewById(R.id.bt_pay).performClick();
    }

    /** WeChat's answer to a pay request, as it sends it: an Intent to wxapi.WXPayEntryActivity with the PayResp. */
    private Activity wechatAnswers(PayReq req, int errCode) throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // prepayId and extData are echoed from the request so the answer can be matched to the
        // order that was sent.
        resp.prepayId = req.prepayId;
        resp.extData = req.extData;
        return Wechat.answer(host, WXPayEntryActivity.class, resp, req.appId);
    }

    /** The pay request the app sent to WeChat through the SDK. */
    private PayReq sentToWechat() throws InterruptedException {
        // The pay intent leaves only after the order request returns, so it is awaited rather than
        // read at once.
        host.waitFor(() -> host.nextStartedPeek() != null);
        Intent toWechat = host.nextStarted();
        // Confirms the request went to WeChat's package, not to a screen inside the app.
        assertEquals(Wechat.PACKAGE, toWechat.getComponent().getPackageName());
        PayReq req = new PayReq();
        // Rebuilds the request from the extras the SDK wrote, giving the test the same fields
        // WeChat would receive.
        req.fromBundle(toWechat.getExtras());
        return req;
    }

    @Test
    public void newHouseFollowAndApplyOpensItsActivity() throws Exception {
        host.startSignedIn("13800120001", "看房人");
        // The intent started by sign-in is taken off the queue so later checks of nextStarted only
        // see what the screens under test start.
        host.nextStarted();
        Activity house = open(NewHouseDetailActivity.class, id(1));
        host.waitFor(() -> house.findViewById(R.id.bt_focus).hasOnClickListeners());
        // The house body is a web page addressed by the same id the screen was opened with.
        assertEquals("http://wx.portal.example/house/detail?id=1", shadowOf((WebView) house.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("关注", text(house, R.id.bt_focus));
        house.findViewById(R.id.bt_focus).performClick();
        // One click follows and shows a toast; the second click below toggles the label back to
        // unfollowed.
        host.waitFor(() -> "已关注".equals(text(house, R.id.bt_focus)));
        toastIs("已收藏");
        house.findViewById(R.id.bt_focus).performClick();
        host.waitFor(() -> "关注".equals(text(house, R.id.bt_focus)));

        house.findViewById(R.id.bt_appointment).performClick();
        host.waitFor(() -> host.nextStartedPeek() != null);
        Intent next = host.nextStarted();
        assertEquals(ActiveDetailActivity.class.getName(), next.getComponent().getClassName());
        // House 1 is linked to activity 2, so booking opens the activity page with that id instead
        // of booking in place.
        assertEquals(2, next.getIntExtra("id", 0));

        Activity other = open(NewHouseDetailActivity.class, id(2));
        host.waitFor(() -> other.findViewById(R.id.bt_appointment).hasOnClickListeners());
        other.findViewById(R.id.bt_appointment).performClick();
        // House 2 has no activity: the toast is shown at once, and after idling 500 ms no screen
        // has been started.
        assertEquals("当前新房我们将很快组织看房活动，敬请关注！", ShadowToast.getTextOfLatestToast());
        host.idle(500);
        assertNull(host.nextStarted());
    }

    @Test
    public void activityFollowScheduleBookingStateAndConsultant() throws Exception {
        host.startSignedIn("13800120002", "活动迷");
        host.nextStarted();
        Activity page = activity(1, 101, "2027-03-21 14:00:00", "2027-03-21 17:00:00");
        assertEquals("关注", text(page, R.id.tv_focus));
        assertTrue(page.findViewById(R.id.bt_appointment).isEnabled());
        page.findViewById(R.id.bt_focus).performClick();
        host.waitFor(() -> "已关注".equals(text(page, R.id.tv_focus)));

        page.findViewById(R.id.bt_consultant).performClick();
        // The consultant button starts a dial intent with the number pre-filled, not a direct
        // call.
        Intent dial = host.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        // the chosen schedule is what the booking asks prices for and what the pay page describes
        Dialog dialog = priceDialog(page, 0);
        // getView with null parent builds a row so its title can be read; tier 0 shows its name
        // and remaining count.
        assertEquals("普通票 剩余25张", ((TextView) ((ListView) dialog.findViewById(R.id.lv_content)).getAdapter()
                .getView(0, null, null).findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.bt_next).performClick();
        Intent pay = host.nextStarted();
        // The description joins the activity title with the schedule's dates as MM/dd, e.g.
        // 2027-03-21 start and end give (03/21～03/21).
        assertEquals("周末家装设计沙龙(03/21～03/21)", pay.getStringExtra("describe"));
        dialog.dismiss();

        ((JSObject) shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("toMjmhApp"))
                .toActiveDate("{\"id\":102,\"start_time\":\"2027-03-28 14:00:00\",\"end_time\":\"2027-03-28 17:00:00\"}");
        // The second schedule, 102, is injected without activity_id; its row-1 tier is the price
        // carried to the pay page with id 1004.
        dialog = priceDialog(page, 1);
        dialog.findViewById(R.id.bt_next).performClick();
        pay = host.nextStarted();
        assertEquals("周末家装设计沙龙(03/28～03/28)", pay.getStringExtra("describe"));
        assertEquals(1004, pay.<com.jalbeza.mjpt.bean.main.ActivePriceBean.DataBean>getParcelableExtra("price").id);

        // past its sign-up deadline an activity cannot be booked
        Activity closed = open(ActiveDetailActivity.class, id(3));
        // Activity 3 is past its sign-up deadline, so once loaded its booking button is disabled
        // rather than showing a message.
        host.waitFor(() -> text(closed, R.id.tv_focus).length() > 0 && !closed.findViewById(R.id.bt_appointment).isEnabled());
    }

    @Test
    public void paidSignUpSendsThePayRequestAndWechatAnswersUnpaid() throws Exception {
        host.startSignedIn("13800120003", "报名者");
        host.nextStarted();
        Wechat.install();
        Activity page = activity(2, 201, "2027-04-10 09:30:00", "2027-04-10 12:00:00");
        Dialog dialog = priceDialog(page, 0);
        // One click raises the count from the default 1 to 2, and the pay page shows it as x2.
        dialog.findViewById(R.id.bt_cb_add).performClick();
        assertEquals("2", ((TextView) dialog.findViewById(R.id.tv_cb_num)).getText().toString());
        dialog.findViewById(R.id.bt_next).performClick();
        Activity pay = host.open(host.nextStarted());
        assertEquals("x2", text(pay, R.id.tv_num));
        submit(pay, "王五", "13800120003");

        PayReq req = sentToWechat();
        assertEquals("YOUR_WECHAT_APP_ID", req.appId);
        assertEquals("Sign=WXPay", req.packageValue);
        assertTrue(req.prepayId.startsWith("wx"));
        // The request carries a 32-character signature alongside the fixed "Sign=WXPay" package
        // value.
        assertEquals(32, req.sign.length());

        // A cancel code yields the failure state: fail icon shown, success icon gone, plus an
        // alert naming the cancel reason.
        Activity result = wechatAnswers(req, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付失败", text(result, R.id.tv_result));
        assertEquals(View.VISIBLE, result.findViewById(R.id.iv_fail).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.iv_succ).getVisibility());
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("微信支付结果：用户取消订单", shadowOf(shown).getMessage().toString());
        // pay again: the result page closes back to the pay form, whose submit asks WeChat again
        result.findViewById(R.id.bt_query_order).performClick();
        assertTrue(result.isFinishing());
        assertNull(host.nextStartedPeek());
        assertFalse(pay.isFinishing());
        submit(pay, "王五", "13800120003");
        PayReq again = sentToWechat();
        // Each submit creates a new prepay order, so the retried request has a different prepayId.
        assertNotEquals(req.prepayId, again.prepayId);
        result = wechatAnswers(again, BaseResp.ErrCode.ERR_USER_CANCEL);
        // Resetting also just closes the result page.
        result.findViewById(R.id.bt_reset).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void aPaidAnswerFromTheTestShowsSuccessAndFreeTiersNeedNoPayment() throws Exception {
        host.startSignedIn("13800120004", "免费票");
        host.nextStarted();
        Wechat.install();
        Activity page = activity(1, 102, "2027-03-28 14:00:00", "2027-03-28 17:00:00");
        // Tier 0 of schedule 102 is free: submitting signs up with a toast and sends nothing to
        // WeChat, checked after 300 ms idle.
        priceDialog(page, 0).findViewById(R.id.bt_next).performClick();
        Activity free = host.open(host.nextStarted());
        submit(free, "赵六", "13800120004");
        toastIs("报名成功");
        host.idle(300);
        assertNull(host.nextStarted());

        priceDialog(page, 1).findViewById(R.id.bt_next).performClick();
        submit(host.open(host.nextStarted()), "赵六", "13800120004");
        // ERR_OK flips the result page to its success state, with icons the reverse of the cancel
        // case.
        Activity result = wechatAnswers(sentToWechat(), BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功", text(result, R.id.tv_result));
        assertEquals(View.VISIBLE, result.findViewById(R.id.iv_succ).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.iv_fail).getVisibility());
        assertEquals("微信支付结果：支付成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        result.findViewById(R.id.bt_continue).performClick();
        // Continue starts a screen with the int extra "tab" set to 3.
        assertEquals(3, host.nextStarted().getIntExtra("tab", 0));
    }

    @Test
    public void signUpLimitsAndFormChecks() throws Exception {
        host.startSignedIn("13800120005", "限购");
        host.nextStarted();
        Wechat.install();
        Activity page = activity(1, 101, "2027-03-21 14:00:00", "2027-03-21 17:00:00");
        Dialog dialog = priceDialog(page, 1);
        // This tier allows one ticket per person, so adding past 1 and subtracting below 1 are
        // both refused with toasts and the count stays 1.
        assertEquals("限购1张", ((TextView) dialog.findViewById(R.id.tv_remain)).getText().toString());
        dialog.findViewById(R.id.bt_cb_add).performClick();
        assertEquals("每人限购1张", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.bt_cb_sub).performClick();
        assertEquals("至少购买一张", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) dialog.findViewById(R.id.tv_cb_num)).getText().toString());
        dialog.findViewById(R.id.bt_next).performClick();
        Activity pay = host.open(host.nextStarted());

        // Checks run in order: empty name, then empty phone, then phone format, where the 7 digits
        // "1380012" fail.
        submit(pay, "", "13800120005");
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        submit(pay, "钱七", "");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        submit(pay, "钱七", "1380012");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        ((RadioButton) pay.findViewById(R.id.rbt_zfb)).setChecked(true);
        submit(pay, "钱七", "13800120005");
        assertEquals("该功能暂未开放，敬请期待", ShadowToast.getTextOfLatestToast());
        ((RadioButton) pay.findViewById(R.id.rbt_wx)).setChecked(true);

        // the tier's limit counts the orders already made
        submit(pay, "钱七", "13800120005");
        // The first submit creates an order; the second is refused because the per-person limit of
        // 1 counts that order.
        sentToWechat();
        submit(pay, "钱七", "13800120005");
        toastIs("每人限购1张，您已购买1张");
    }

    @Test
    public void goodsDetailAttributesAndCart() throws Exception {
        host.startSignedIn("13800120006", "买家");
        host.nextStarted();
        Bundle extras = new Bundle();
        extras.putInt("id", 1);
        Activity goods = open(GoodsDetailActivity.class, extras);
        host.waitFor(() -> text(goods, R.id.tv_name).length() > 0);
        assertEquals("北欧实木餐桌", text(goods, R.id.tv_name));
        assertEquals("¥1999.00", text(goods, R.id.tv_price));
        assertEquals("¥2599.00", text(goods, R.id.tv_market_price));
        // The market price is drawn struck through; the test checks that paint flag bit.
        assertTrue((((TextView) goods.findViewById(R.id.tv_market_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("库存50件", text(goods, R.id.tv_remain));
        assertEquals("白橡木实木，圆角设计，适合四到六人。", text(goods, R.id.tv_describe));
        // The banner's first child is a ViewPager with one page per image, two for this goods.
        assertEquals(2, ((ViewPager) ((ViewGroup) goods.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        // The detail body is HTML loaded with a base URL, and it must reference this goods' detail
        // image.
        assertTrue(shadowOf((WebView) goods.findViewById(R.id.web_content)).getLastLoadDataWithBaseURL().data.contains("goods-1-detail.png"));

        goods.findViewById(R.id.bt_add_cart).performClick();
        // The first add-to-cart click opens the attribute dialog instead of adding.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_add_cart).performClick();
        assertEquals("请勾选完商品属性！", ShadowToast.getTextOfLatestToast());
        ViewGroup groups = dialog.findViewById(R.id.ll_content);
        // Two attribute groups; picking only the first still gets the same refusal, so every group
        // needs a choice.
        assertEquals(2, groups.getChildCount());
        ((RadioButton) ((ViewGroup) groups.getChildAt(0).findViewById(R.id.radiogroup)).getChildAt(1)).performClick();
        dialog.findViewById(R.id.bt_add_cart).performClick();
        assertEquals("请勾选完商品属性！", ShadowToast.getTextOfLatestToast());
        ((RadioButton) ((ViewGroup) groups.getChildAt(1).findViewById(R.id.radiogroup)).getChildAt(0)).performClick();
        // 60 clicks stop at the stock of 50, and 60 subtractions stop at 1; one more add leaves 2
        // for the cart.
        for (int i = 0; i < 60; i++) dialog.findViewById(R.id.bt_cb_add).performClick();
        assertEquals("50", ((TextView) dialog.findViewById(R.id.tv_cb_num)).getText().toString());
        for (int i = 0; i < 60; i++) dialog.findViewById(R.id.bt_cb_sub).performClick();
        assertEquals("1", ((TextView) dialog.findViewById(R.id.tv_cb_num)).getText().toString());
        dialog.findViewById(R.id.bt_cb_add).performClick();
        dialog.findViewById(R.id.bt_add_cart).performClick();
        toastIs("已加入购物车");
        assertFalse(goods.isFinishing());

        // the line is kept: adding the rest of the stock on top of it is refused
        for (int i = 0; i < 48; i++) dialog.findViewById(R.id.bt_cb_add).performClick();
        dialog.findViewById(R.id.bt_add_cart).performClick();
        toastIs("库存不足，仅剩50件");

        // buy now closes the page (no order screen exists), handing the chosen goods back as its result
        dialog.findViewById(R.id.bt_now_buy).performClick();
        assertTrue(goods.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(goods).getResultCode());
        // The result carries the chosen goods as JSON: the goods id plus one entry per attribute
        // group, two here.
        JsonObject chosen = new JsonParser().parse(shadowOf(goods).getResultIntent().getStringExtra("goods")).getAsJsonObject();
        assertEquals(1, chosen.get("goods_id").getAsInt());
        assertEquals(2, chosen.getAsJsonArray("goods_attribute").size());

        // goods whose detail did not load: the buttons do nothing
        Activity missing = open(GoodsDetailActivity.class, id(999));
        toastIs("商品不存在");
        missing.findViewById(R.id.bt_add_cart).performClick();
        missing.findViewById(R.id.bt_now_buy).performClick();
        assertFalse(missing.isFinishing());
    }
}
