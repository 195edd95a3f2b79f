/*
 * Exercises visit booking, custom-design ordering and the owner's visit settings, with users and
 * cases created on host.server. Setup that other screens would do is made directly over HTTP by
 * call(), which authenticates with a token from host.server.login and asserts errorCode 0.
 * publishCase records each case it creates in published, and withdrawCases runs after every test
 * to retitle those cases and set their status to 0. The UI helpers drive the calendar GridView,
 * the SignSeekBar and the PickerView wheel with clicks and synthetic touches. The tests then read
 * back the screens and the server's records.
 */
package com.jalbeza.mjpt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.activity.MyWebViewActivity;
import com.jalbeza.mjpt.activity.custom.AppointVisitActivity;
import com.jalbeza.mjpt.activity.custom.CustomDetailActivity;
import com.jalbeza.mjpt.activity.custom.CustomPayActivity;
import com.jalbeza.mjpt.activity.my.CertificationActivity;
import com.jalbeza.mjpt.activity.my.VisitSettingActivity;
import com.jalbeza.mjpt.fragment.main.MyPushFragment;
import com.jalbeza.mjpt.fragment.main.OrderFragment;
import com.jalbeza.mjpt.launch.Host;
import com.jalbeza.mjpt.views.PickerView;
import com.jalbeza.mjpt.views.SignSeekBar;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Scanner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Book a visit, order a custom design, set when my case can be visited. */
@RunWith(RobolectricTestRunner.class)
public class VisitOrderJobsTest {
    private static final String SHA = "0000000000000000000000000000000000000000";
    private Host host;
    /** Cases this test published, as owner phone and id: taken out of the shared feed afterwards. */
    private final java.util.Map<Integer, String> published = new java.util.HashMap<>();

    @Before
    public void setUp() throws Exception {
        host = Host.start();
    }

    @After
    public void withdrawCases() throws Exception {
        // JUnit runs this after each test, including failed ones, so cases published before a
        // failure are also withdrawn; each PUT is made as the case's owner.
        for (java.util.Map.Entry<Integer, String> c : published.entrySet()) {
            call("PUT", "v1/furniture/HomeCustomCase/manage", c.getValue(), "id", "" + c.getKey(), "title", "已撤回", "status", "0");
        }
    }

    /** A user made at the stand-in with the given certification, signed in from the start (MainActivity). */
    private Activity signIn(String phone, String nick, boolean certified) throws Exception {
        user(phone, nick, certified);
        return host.startSignedIn(phone, nick);
    }

    private void user(String phone, String nick, boolean certified) {
        // Every user made here shares the SHA value as stored password. These tests sign in
        // through startSignedIn, not by password.
        host.server.createUser(phone, SHA, nick);
        host.server.setCertified(phone, certified);
    }

    /** A request to the stand-in as the phone's user, for what the other screens would do; returns its (successful) answer. */
    private JsonObject call(String method, String path, String phone, String... params) throws Exception {
        // The token goes first. The parameters follow as name/value pairs, with only the values
        // URL-encoded. For example, page,1,rows,10 appends &page=1&rows=10. An odd number of
        // parameters fails at params[i + 1].
        StringBuilder q = new StringBuilder("apptoken=" + host.server.login(phone));
        for (int i = 0; i < params.length; i += 2) q.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        // All parameters travel in the query string, whatever the method; no request body is
        // written.
        HttpURLConnection c = (HttpURLConnection) new URL(host.server.baseUrl() + path + "?" + q).openConnection();
        c.setRequestMethod(method);
        // The \A delimiter makes next() return the whole response as one token. An HTTP error
        // status makes getInputStream throw, so such failures surface as exceptions rather than as
        // the errorCode assert.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            JsonObject answer = new JsonParser().parse(s.next()).getAsJsonObject();
            assertEquals(answer.toString(), 0, answer.get("errorCode").getAsInt());
            return answer;
        }
    }

    /** The owner (certified) publishes a visitable case; returns its id. */
    private int publishCase(String owner, String title, int dayType, int timeType) throws Exception {
        // The day and time types are passed through as given; the tests only check how the app
        // shows them.
        call("POST", "v1/furniture/HomeCustomCase/manage", owner, "title", title, "status", "1", "cover_image", "img/case-1.png",
                "can_visit", "1", "visit_day_type", "" + dayType, "visit_time_type", "" + timeType,
                "address", "南山区后海大道1号", "region_text", "广东省 深圳市 南山区");
        JsonObject mine = call("GET", "v1/furniture/HomeCustomCase/myPublish", owner, "page", "1", "rows", "10");
        // Takes the first entry of the owner's first page as the case just published.
        int id = mine.getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
        published.put(id, owner);
        return id;
    }

    private Activity openDetail(int caseId) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CustomDetailActivity.class).putExtra("id", caseId);
        Activity detail = host.open(i);
        // Waits until the visit button has a click listener, so the click in openAppoint reaches a
        // handler.
        host.waitFor(() -> detail.findViewById(R.id.bt_visit).hasOnClickListeners());
        return detail;
    }

    private Activity openAppoint(int caseId) throws Exception {
        openDetail(caseId).findViewById(R.id.bt_visit).performClick();
        Intent next = host.nextStarted();
        assertEquals(AppointVisitActivity.class.getName(), next.getComponent().getClassName());
        Activity appoint = host.open(next);
        // The short idle lets the booking screen lay out its calendar before the helpers read its
        // cells.
        host.idle(200);
        return appoint;
    }

    private static TextView dayCell(GridView grid, int position) {
        // GridView children are indexed from the first visible position, so the adapter position
        // is shifted by it.
        return (TextView) grid.getChildAt(position - grid.getFirstVisiblePosition()).findViewById(R.id.item_day);
    }

    /** Index of the first day cell that takes a tap, or -1. */
    private static int firstOpenDay(GridView grid) {
        // A day counts as open when its cell has a click listener. The result is an adapter
        // position, not a child index.
        for (int i = 0; i < grid.getChildCount(); i++) if (grid.getChildAt(i).hasOnClickListeners()) return i + grid.getFirstVisiblePosition();
        return -1;
    }

    /** Taps the first open day of this or next month; returns its date. */
    private static String pickFirstOpenDay(Activity appoint, GridView grid) {
        // When no day of the shown month is open, moves to the next month and idles the main
        // looper so the grid is redrawn before searching again.
        if (firstOpenDay(grid) < 0) {
            appoint.findViewById(R.id.bt_right).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        int day = firstOpenDay(grid);
        grid.getChildAt(day - grid.getFirstVisiblePosition()).performClick();
        // Returns the DateEntity date of the tapped position, which the tests compare with the
        // dates on the owner's and the server's records.
        return ((com.jalbeza.mjpt.views.calendar.DateEntity) grid.getAdapter().getItem(day)).date;
    }

    /** Drags the seek bar's thumb to the given mark and lets go. */
    private static void slideTo(SignSeekBar bar, int mark, int marks) {
        float density = bar.getResources().getDisplayMetrics().density;
        // The usable track starts at the larger of 8 dp and 24 sp from each edge.
        float left = Math.max(8 * density, 24 * bar.getResources().getDisplayMetrics().scaledDensity);
        // Marks are spread evenly across the width between both margins. For example, with width
        // 1000, left 24, mark 2 of 9: 24 + 952 × 2 / 8 = 262.
        float x = left + (bar.getWidth() - 2 * left) * mark / (marks - 1);
        long t = SystemClock.uptimeMillis();
        // Presses at the track's start, moves to x and releases there, so the thumb is dragged
        // rather than tapped.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, left, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, 5, 0));
    }

    private static View fragmentView(Activity main, Class<?> cls) {
        // Returns the view of the first fragment of that class. If none is attached it fails with
        // the class name.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f.getView();
        throw new AssertionError(cls.getSimpleName());
    }

    /** Moves a shown TextPickerDialog's wheel by the given rows and confirms. */
    private void pick(int rows) throws Exception {
        Dialog picker = ShadowDialog.getLatestDialog();
        PickerView wheel = picker.findViewById(R.id.picker);
        // Drags from mid-height upward by a fifth of the wheel's height per row. For example, rows
        // 2 and height 500 move from y 250 to 50.
        float y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, y - rows * wheel.getHeight() / 5f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, y - rows * wheel.getHeight() / 5f, 0));
        picker.findViewById(R.id.bt_confirm).performClick();
    }

    /** The text of a TextView in an activity, a dialog or a view. */
    private static String text(Object root, int id) {
        // Roots that are neither an Activity nor a Dialog are cast to View.
        View v = root instanceof Activity ? ((Activity) root).findViewById(id)
                : root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static boolean weekend(GridView grid, int position) {
        int weekNum = ((com.jalbeza.mjpt.views.calendar.DateEntity) grid.getAdapter().getItem(position)).weekNum;
        // Compared with Calendar's constants, so DateEntity.weekNum must use Calendar's day
        // numbering.
        return weekNum == Calendar.SATURDAY || weekNum == Calendar.SUNDAY;
    }

    /** Every future day of the shown month is open exactly when it is a weekend day (or exactly when it is not). */
    private static void assertOpenDays(GridView grid, boolean weekendsOpen) {
        int grey = ContextCompat.getColor(grid.getContext(), R.color.gray_3);
        String today = com.jalbeza.mjpt.utils.DateTimeUtils.getCurrDate();
        for (int i = 0; i < grid.getChildCount(); i++) {
            String date = ((com.jalbeza.mjpt.views.calendar.DateEntity) grid.getAdapter().getItem(i)).date;
            // Cells without a date are skipped.
            if (date == null || date.isEmpty()) continue;
            // Dates are compared as strings, which orders them only when both use the same
            // zero-padded year-first form. Today counts as open when its weekday type matches.
            boolean open = date.compareTo(today) >= 0 && weekend(grid, i) == weekendsOpen;
            assertEquals(date, open, grid.getChildAt(i).hasOnClickListeners());
            // Closed days must also be drawn in gray_3.
            if (!open) assertEquals(date, grey, dayCell(grid, i).getCurrentTextColor());
        }
    }

    @Test
    public void certifiedUserBooksAVisitThatTheOwnerSees() throws Exception {
        user("13800010001", "屋主十", true);
        // The owner publishes the case and a second, certified user books it.
        int caseId = publishCase("13800010001", "十号的工作日午后参观", 2, 3);
        signIn("13800010002", "参观者十", true);
        Activity appoint = openAppoint(caseId);
        assertEquals("广东省 深圳市 南山区 南山区后海大道1号", text(appoint, R.id.tv_address));
        // The shown window comes from the case's time type.
        assertEquals("可参观时段：14:00 至 18:00", text(appoint, R.id.tv_show_times));

        // past days and weekends are greyed and take no tap; a tap redraws the month once
        GridView grid = appoint.findViewById(R.id.gv_calendar);
        assertOpenDays(grid, false);
        // A one-element array so the anonymous observer can count the redraws.
        int[] changes = {0};
        grid.getAdapter().registerDataSetObserver(new android.database.DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        String date = pickFirstOpenDay(appoint, grid);
        host.idle(200);
        // Allows up to two dataset changes for one tap.
        assertTrue("month redrawn " + changes[0] + " times", changes[0] <= 2);
        // Nine marks span 14:00 to 18:00, so mark 2 is 14:00 + 2 × 30 min = 15:00, the time the
        // owner's row shows.
        slideTo(appoint.findViewById(R.id.seekbar), 2, 9);
        // The count starts at 1, so one add makes 2.
        appoint.findViewById(R.id.bt_add).performClick();
        assertEquals("2人", text(appoint, R.id.tv_people));
        ((CheckBox) appoint.findViewById(R.id.cb_visit)).setChecked(true);
        appoint.findViewById(R.id.bt_submit).performClick();
        host.waitFor(appoint::isFinishing);
        assertEquals("预约成功，等待屋主确认", ShadowToast.getTextOfLatestToast());

        // the owner's visit requests (预约订单 tab) show it, pending
        Activity main = signIn("13800010001", "屋主十", true);
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(3).performClick();
        ListView requests = fragmentView(main, OrderFragment.class).findViewById(R.id.lv_content);
        host.waitFor(() -> requests.getChildCount() > 0);
        View row = requests.getChildAt(0);
        assertEquals("参观者十", text(row, R.id.tv_name));
        assertEquals("参观日期 " + date + " 15:00", text(row, R.id.tv_date));
        assertEquals("拜访人数 2人", text(row, R.id.tv_people));
        assertEquals("是", text(row, R.id.tv_with));
        assertEquals("待确认", text(row, R.id.tv_state));
        JsonObject visit = call("GET", "v1/furniture/HomeCustomCase/my_visit", "13800010002", "page", "1", "rows", "10")
                .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
        // The visitor's own record on host.server carries the same date that was tapped.
        assertEquals(date, visit.get("visit_day").getAsString());
    }

    @Test
    public void aVisitNeedsCertificationADateAndOneToThreeVisitors() throws Exception {
        // uncertified: a toast and the tips dialog that leads to certification
        signIn("13800010003", "未认证十", false);
        // Case 1 already exists on host.server, so this test publishes nothing.
        Activity detail = openDetail(1);
        detail.findViewById(R.id.bt_visit).performClick();
        assertEquals(detail.getString(R.string.please_certification), ShadowToast.getTextOfLatestToast());
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        tips.findViewById(R.id.bt_confirm).performClick();
        assertEquals(CertificationActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        // Confirming the tips dialog starts exactly one intent.
        assertNull(host.nextStarted());

        signIn("13800010004", "认证十", true);
        Activity appoint = openAppoint(1);
        appoint.findViewById(R.id.bt_submit).performClick();
        // Submitting without a date is refused locally.
        assertEquals(appoint.getString(R.string.tips_select_date), ShadowToast.getTextOfLatestToast());
        appoint.findViewById(R.id.bt_sub).performClick();
        // At one visitor, subtracting is refused.
        assertEquals(appoint.getString(R.string.at_least_one_visit), ShadowToast.getTextOfLatestToast());
        appoint.findViewById(R.id.bt_add).performClick();
        appoint.findViewById(R.id.bt_add).performClick();
        appoint.findViewById(R.id.bt_add).performClick();
        // Three adds from 1 reach 3; the third add is refused and the count stays at 3.
        assertEquals("最多3人前去参观！", ShadowToast.getTextOfLatestToast());
        assertEquals("3人", text(appoint, R.id.tv_people));

        // the stand-in books only for a user certified now
        pickFirstOpenDay(appoint, appoint.findViewById(R.id.gv_calendar));
        // Certification is revoked after the local check had passed. The submission therefore
        // reaches the server, which refuses it and leaves the screen open.
        host.server.setCertified("13800010004", false);
        ShadowToast.reset();
        appoint.findViewById(R.id.bt_submit).performClick();
        host.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());
        assertFalse(appoint.isFinishing());
    }

    /** From the case's detail: the price dialog, the tapped option, next; returns the opened CustomPayActivity. */
    private Activity openPay(int caseId, int option, String total) throws Exception {
        Activity detail = openDetail(caseId);
        detail.findViewById(R.id.bt_appointment).performClick();
        Dialog prices = ShadowDialog.getLatestDialog();
        ListView options = prices.findViewById(R.id.lv_content);
        // Lets the price list lay out its rows before getChildAt reads one.
        host.idle(100);
        // The position doubles as the item id.
        options.performItemClick(options.getChildAt(option), option, option);
        assertEquals(total, text(prices, R.id.tv_total));
        prices.findViewById(R.id.bt_next).performClick();
        Intent next = host.nextStarted();
        assertEquals(CustomPayActivity.class.getName(), next.getComponent().getClassName());
        return host.open(next);
    }

    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void orderACustomDesignOnceAndARepeatIsRefused() throws Exception {
        signIn("13800010005", "下单十", false);
        Activity pay = openPay(1, 1, "总价：¥2999.00");
        // The title is looked up inside the container view.
        assertEquals("全屋设计方案", text(pay.findViewById(R.id.container), R.id.tv_title));
        // The phone field is prefilled with the signed-in user's phone.
        assertEquals("13800010005", text(pay, R.id.et_phone));
        type(pay, R.id.et_name, "张十");
        type(pay, R.id.et_detail_address, "南山区后海大道10号");
        pay.findViewById(R.id.bt_pay).performClick();
        host.waitFor(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));

        // Clears the previous dialog so the wait below sees only the refusal dialog.
        ShadowDialog.reset();
        // A second payment of the same service, from the same screen, is refused by a dialog
        // rather than a toast.
        pay.findViewById(R.id.bt_pay).performClick();
        host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog repeat = ShadowDialog.getLatestDialog();
        assertTrue(repeat.isShowing());
        assertTrue(text(repeat, R.id.tv_tips).startsWith("当前的服务已支付生成订单，不能重复购买"));
    }

    @Test
    public void orderFormShowsTheCodesToastsForEmptyOrWrongFields() throws Exception {
        // Ordering is allowed for an uncertified user.
        signIn("13800010006", "表单十", false);
        Activity pay = openPay(2, 0, "总价：¥299.00");
        View submit = pay.findViewById(R.id.bt_pay);
        // The fields are checked in order: name, empty phone, phone format, then detailed address.
        submit.performClick();
        assertEquals(pay.getString(R.string.tips_real_name), ShadowToast.getTextOfLatestToast());
        type(pay, R.id.et_name, "李十");
        // Clears the prefilled phone so the empty-phone check can be reached.
        type(pay, R.id.et_phone, "");
        submit.performClick();
        assertEquals(pay.getString(R.string.tips_empty_phone), ShadowToast.getTextOfLatestToast());
        type(pay, R.id.et_phone, "1380001");
        submit.performClick();
        assertEquals(pay.getString(R.string.tips_error_phone), ShadowToast.getTextOfLatestToast());
        type(pay, R.id.et_phone, "13800010006");
        submit.performClick();
        assertEquals(pay.getString(R.string.tips_detail_address), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownerSetsWhenTheCaseCanBeVisitedAndVisitorsSeeIt() throws Exception {
        user("13800010007", "屋主设置十", true);
        int caseId = publishCase("13800010007", "十号的参观设置", 1, 1);
        Activity main = host.startSignedIn("13800010007", "屋主设置十");
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(1).performClick();
        ListView mine = fragmentView(main, MyPushFragment.class).findViewById(R.id.lv_content);
        host.waitFor(() -> mine.getChildCount() > 0);
        mine.getChildAt(0).findViewById(R.id.ibt_setting).performClick();
        // The setting icon opens a PopupWindow, whose setting button starts VisitSettingActivity
        // with the case id.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.bt_setting).performClick();
        Intent next = host.nextStarted();
        assertEquals(caseId, next.getIntExtra("id", 0));
        // Built through a controller so the lifecycle can be stepped later, as it would be when
        // returning from the help page.
        ActivityController<VisitSettingActivity> controller = Robolectric.buildActivity(VisitSettingActivity.class, next).setup();
        Activity setting = controller.get();
        assertTrue(((CheckBox) setting.findViewById(R.id.cb_visit)).isChecked());
        // The screen first shows the values the case was published with.
        assertEquals("每天", text(setting, R.id.tv_visit_date));
        assertEquals("全天", text(setting, R.id.tv_visit_time));

        setting.findViewById(R.id.bt_visit_date).performClick();
        host.idle(100);
        // pick moves each wheel by the given rows from its current value and confirms.
        pick(2);
        setting.findViewById(R.id.bt_visit_time).performClick();
        host.idle(100);
        pick(1);
        assertEquals("周末", text(setting, R.id.tv_visit_date));
        assertEquals("上午", text(setting, R.id.tv_visit_time));

        // the help page, and back: the picks stay
        setting.findViewById(R.id.bt_what_visit).performClick();
        Intent help = host.nextStarted();
        assertEquals(MyWebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(setting.getString(R.string.what_is_family_visit), help.getStringExtra("title"));
        // The lifecycle runs as it would when returning from the help page, and the picked values
        // must survive it.
        controller.pause().stop().restart().start().resume();
        assertEquals("周末", text(setting, R.id.tv_visit_date));
        setting.findViewById(R.id.bt_confirm).performClick();
        // Confirming saves the setting on host.server and finishes the screen.
        host.waitFor(setting::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        // a visitor may now pick weekend mornings only
        signIn("13800010008", "周末访客十", true);
        Activity appoint = openAppoint(caseId);
        assertEquals("可参观时段：09:00 至 12:00", text(appoint, R.id.tv_show_times));
        // After the change the calendar opens weekends only, and the time window is the one shown
        // above.
        assertOpenDays(appoint.findViewById(R.id.gv_calendar), true);
    }
}
