/*
 * These Robolectric tests drive the account screens as a signed-in user and check both what the
 * screens show and what the server reports afterwards. Each test gets a new Host from setUp, signs
 * in through it, and opens screens either from the "我的" tab or by intent. Every started intent is
 * followed with host.nextStarted and host.open. Server state is read back with get(), which adds
 * the login token for a phone number. Requests finish asynchronously, so assertions wait with
 * host.waitFor or host.idle. Toasts are read from ShadowToast's latest text, which persists across
 * screens until it is reset.
 */
package com.jalbeza.mjpt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.activity.MyWebViewActivity;
import com.jalbeza.mjpt.activity.custom.AppointVisitActivity;
import com.jalbeza.mjpt.activity.custom.CustomDetailActivity;
import com.jalbeza.mjpt.activity.house.NewHouseDetailActivity;
import com.jalbeza.mjpt.activity.my.AboutWeActivity;
import com.jalbeza.mjpt.activity.my.CertificationActivity;
import com.jalbeza.mjpt.activity.my.HouseAppointmentActivity;
import com.jalbeza.mjpt.activity.my.MyAppointActivity;
import com.jalbeza.mjpt.activity.my.MyIntegralActivity;
import com.jalbeza.mjpt.activity.my.MyQrActivity;
import com.jalbeza.mjpt.activity.my.ShareActivity;
import com.jalbeza.mjpt.activity.my.setting.AddAddressActivity;
import com.jalbeza.mjpt.base.activity.BaseListViewActivity;
import com.jalbeza.mjpt.bean.UserInfo;
import com.jalbeza.mjpt.fragment.certificate.CertificateFragment;
import com.jalbeza.mjpt.launch.Host;
import com.jalbeza.mjpt.launch.Wechat;
import com.jalbeza.mjpt.utils.Constant;
import com.jalbeza.mjpt.views.BandCardEditText;
import com.jalbeza.mjpt.views.PickerView;
import com.jalbeza.mjpt.views.SwipeListView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.yzq.zxinglibrary.encode.CodeCreator;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My account tools: settings, addresses, QR card, points, rewards, certification, visits. */
@RunWith(RobolectricTestRunner.class)
public class AccountToolsJobsTest {
    /**
     * The host is replaced in setUp before each test, so every test starts from Host.start().
     */
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = Host.start();
    }

    /** Opens the "我的" tab of MainActivity and taps the entry. */
    private void tapMyTab(Activity main, int entry) throws Exception {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(4).performClick();
        // This pause lets the tab switch happen before the entry, which is on that tab's page, is
        // looked up by id.
        host.idle(100);
        main.findViewById(entry).performClick();
    }

    /**
     * The entry is tapped, and the activity built from the intent that tap started is returned.
     */
    private Activity fromMyTab(Activity main, int entry) throws Exception {
        tapMyTab(main, entry);
        return host.open(host.nextStarted());
    }

    private Activity tapOpen(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        return host.open(host.nextStarted());
    }

    /**
     * The expected text is compared with equals, so a null latest toast keeps the wait going
     * rather than failing it.
     */
    private void waitToast(String text) throws InterruptedException {
        host.waitFor(() -> text.equals(toast()));
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The data of a GET at the stand-in as the phone's user. */
    private JsonElement get(String pathAndQuery, String phone) throws Exception {
        // The query is joined with "&" when a query is already present and with "?" otherwise. For
        // example, "…/my_visit?rows=50" becomes "…/my_visit?rows=50&channel=3&apptoken=" plus the
        // token that host.server.login gives for the phone.
        URL url = new URL(host.server.baseUrl() + pathAndQuery + (pathAndQuery.contains("?") ? "&" : "?")
                + "channel=3&apptoken=" + host.server.login(phone));
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            // Only the top-level "data" member is returned, and Gson gives null when it is absent.
            return new JsonParser().parse(in).getAsJsonObject().get("data");
        }
    }

    /**
     * This is the member object inside userInfo's data; tests read id, portrait, nick_name,
     * integral, reward and zhima_auth from it.
     */
    private JsonObject member(String phone) throws Exception {
        return get("v1/user/User/userInfo", phone).getAsJsonObject().getAsJsonObject("member");
    }

    /**
     * Both helpers throw when row i or the key is missing, which fails the test at that point.
     */
    private static int num(JsonArray rows, int i, String key) {
        return rows.get(i).getAsJsonObject().get(key).getAsInt();
    }

    private static String str(JsonArray rows, int i, String key) {
        return rows.get(i).getAsJsonObject().get(key).getAsString();
    }

    /** An image in the public pictures folder, where the picker and the scanner stand-ins look. */
    private static void putPicture(String name, Bitmap bitmap) throws Exception {
        // mkdirs also copes with a folder that already exists, and its result is not needed.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The text of the QR code in the image. */
    private static String scan(Bitmap image) throws Exception {
        // All pixels are copied as ARGB ints for RGBLuminanceSource. decode throws when no code is
        // found, which fails the test.
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    /** Drags a picker wheel by whole rows (positive: on to later values). */
    private static void turn(View picker, int rows) {
        // The drag starts at mid-height and ends rows fifths of the height higher. For example,
        // height 500 with rows 2 runs from y 250 to y 50. A fifth of the height is taken as one
        // wheel row, and 0 rows sends a drag that does not move.
        float y = picker.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            float at = action == MotionEvent.ACTION_DOWN ? y : y - rows * picker.getHeight() / 5f;
            picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, picker.getWidth() / 2f, at, 0));
        }
    }

    /** The list's row at the position (after its headers), as its adapter binds it. */
    private static View row(ListView list, int position) {
        // convertView is null, so the adapter binds a new row for the position shifted past the
        // headers, even when that row is not laid out on screen. Clicks on it reach whatever
        // listeners the adapter set.
        return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
    }

    private static View row(Activity a, int position) {
        return row((ListView) a.findViewById(R.id.lv_content), position);
    }

    private static int rows(ListView list) {
        // Returning -1 while no adapter is set keeps waits such as rows(a) == 50 going. The count
        // leaves out headers and footers.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static int rows(Activity a) {
        return rows((ListView) a.findViewById(R.id.lv_content));
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // The whole window is searched, so views inside fragments are found too.
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * This opens a private field for reading and writing; the tests use it for pageSize and
     * loadMoreListener.
     */
    private static Field field(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * The text is set directly with no key events, although text watchers still run.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void changeAvatarFromThePickerAndNickname() throws Exception {
        String phone = "13800130001";
        Activity setting = fromMyTab(host.startSignedIn(phone, "小树"), R.id.bt_setting);
        // The image is a 64×64 QR bitmap, used here only as a picture to upload.
        putPicture("avatar.png", CodeCreator.createQRCode("头像", 64, 64, null));
        setting.findViewById(R.id.bt_head_portrait).performClick();
        // Choosing from the pictures in the dialog uploads the image, and success is shown by the
        // tips_ok_modify toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_select_pic).performClick();
        waitToast(setting.getString(R.string.tips_ok_modify));
        String portrait = member(phone).get("portrait").getAsString();
        // The stored portrait must be a .jpg under the server's uploads path with two numeric path
        // segments.
        assertTrue(portrait, portrait.matches("https://api\\.homecase\\.example/uploads/\\d+/\\d+\\.jpg"));

        // the nickname: saved on leaving only when not empty and changed
        ShadowToast.reset();
        // There are three rounds: a new name, an empty one, then the same name again. Each round
        // leaves with the back button, and the screen must finish.
        for (String name : new String[]{"大树", "", "大树"}) {
            Activity modify = tapOpen(setting, R.id.bt_name);
            type(modify, R.id.et_name, name);
            modify.findViewById(R.id.back_btn).performClick();
            // After the first round the count is already 1, so rounds two and three pass this wait
            // at once.
            host.waitFor(() -> ShadowToast.shownToastCount() == 1);
            assertTrue(modify.isFinishing());
        }
        host.idle(500);
        // A single toast in all means only the first round saved, so empty and unchanged names are
        // not sent.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(setting.getString(R.string.tips_ok_modify), toast());
        assertEquals("大树", member(phone).get("nick_name").getAsString());
    }

    /** In the address form, picks an area in the city picker: each wheel turned by the rows given. */
    private void pickArea(Activity form, int provinceRows, int cityRows, int districtRows) throws Exception {
        // This pause comes before the tap so the form is ready to open the picker.
        host.idle(1000);
        form.findViewById(R.id.bt_area).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        int[][] wheels = {{R.id.picker_province, provinceRows}, {R.id.picker_city, cityRows}, {R.id.picker_district, districtRows}};
        for (int[] wheel : wheels) {
            // Turning one wheel refills the next, so each wheel gets time to settle before it is
            // turned.
            host.idle(500);
            turn(picker.findViewById(wheel[0]), wheel[1]);
        }
        // Confirming writes the picked names into the form's tv_area text.
        picker.findViewById(R.id.picker_ok).performClick();
    }

    private JsonArray addresses(String phone) throws Exception {
        return get("v1/shop/Address/lists", phone).getAsJsonArray();
    }

    @Test
    public void manageAddresses() throws Exception {
        String phone = "13800130002";
        Activity setting = fromMyTab(host.startSignedIn(phone, "收件人"), R.id.bt_setting);
        Activity list = tapOpen(setting, R.id.bt_address);
        Activity form = tapOpen(list, R.id.bt_add);
        // saved too early, the form names the first field missing
        int[][] fields = {{R.id.et_name, R.string.tips_input_receive_name}, {R.id.et_phone, R.string.tips_input_receive_phone},
                {R.id.bt_area, R.string.tips_select_receive_area}, {R.id.et_detail_address, R.string.tips_input_receive_address}};
        // The values line up with fields, and the null entry is the area, which is picked rather
        // than typed.
        String[] values = {"王五", "13912345678", null, "深南大道1号"};
        // Each save made before field i is filled must toast that field's prompt, and then the
        // field is filled. So four taps check the required fields in order.
        for (int i = 0; i < 4; i++) {
            form.findViewById(R.id.bt_save).performClick();
            assertEquals(form.getString(fields[i][1]), toast());
            // Zero turns leaves every wheel at its current row.
            if (values[i] == null) pickArea(form, 0, 0, 0); else type(form, fields[i][0], values[i]);
        }
        assertEquals("广东省 深圳市 福田区", text(form, R.id.tv_area));
        ((CheckBox) form.findViewById(R.id.cb_set_default)).setChecked(true);
        form.findViewById(R.id.bt_save).performClick();
        waitToast(form.getString(R.string.tips_ok_save));
        form = tapOpen(list, R.id.bt_add);
        type(form, R.id.et_name, "赵六");
        type(form, R.id.et_phone, "13912345679");
        // a new city's district wheel starts at its first district; a city without districts leaves it empty
        pickArea(form, 0, 1, 0);
        assertEquals("广东省 广州市 荔湾区", text(form, R.id.tv_area));
        // Turning the city one row further reaches a city with no districts. The district wheel
        // then has no current content, and the area text ends with a space after the city.
        pickArea(form, 0, 1, 0);
        assertNull(((PickerView) ShadowDialog.getLatestDialog().findViewById(R.id.picker_district)).getContentByCurrValue());
        assertEquals("广东省 东莞市 ", text(form, R.id.tv_area));
        pickArea(form, 3, 1, 1);
        type(form, R.id.et_detail_address, "文三路3号");
        form.findViewById(R.id.bt_save).performClick();
        host.waitFor(form::isFinishing);
        JsonArray saved = addresses(phone);
        // The second saved address keeps the area names, the detail and, after "|", the wheel rows
        // the pick ended on, here 3, 1, 1.
        assertEquals("浙江省 宁波市 鄞州区 文三路3号|3,1,1", str(saved, 1, "address"));

        // the list: edit the first one's area only, then make the second the default, then delete the first
        Activity shown = tapOpen(setting, R.id.bt_address);
        // Rows are read from lv_address, not from the lv_content that the row(Activity, …) helpers
        // use.
        ListView rows = shown.findViewById(R.id.lv_address);
        host.waitFor(() -> rows.getAdapter() != null);
        // The list shows the area without spaces, joined directly to the detail.
        assertEquals("广东省深圳市福田区深南大道1号", text(row(rows, 0), R.id.tv_address));
        row(rows, 0).findViewById(R.id.bt_edit).performClick();
        // The screen is built through a controller rather than host.open so that it can be paused
        // and resumed below.
        ActivityController<AddAddressActivity> edit = Robolectric.buildActivity(AddAddressActivity.class, host.nextStarted()).setup();
        form = edit.get();
        assertEquals("深南大道1号", text(form, R.id.et_detail_address));
        // Only the district wheel is moved, by one row, starting from the pick the edit form
        // restored.
        pickArea(form, 0, 0, 1);
        // the screen paused and resumed keeps the pick
        edit.pause().resume();
        form.findViewById(R.id.bt_save).performClick();
        host.waitFor(form::isFinishing);
        saved = addresses(phone);
        // The rows after "|" become 0, 0, 2, and the district code and default flag are stored as
        // well.
        assertEquals("广东省 深圳市 南山区 深南大道1号|0,0,2", str(saved, 0, "address"));
        assertEquals(440305, num(saved, 0, "district"));
        assertEquals(1, num(saved, 0, "is_default"));

        CheckBox makeDefault = row(rows, 1).findViewById(R.id.cb_set_default);
        // The box is marked pressed first, as a finger tap would leave it, before the click
        // toggles it.
        makeDefault.setPressed(true);
        makeDefault.performClick();
        host.idle(500);
        // After the change the server lists the newly chosen default first, with is_default 1, and
        // the other address with 2.
        saved = addresses(phone);
        assertEquals("赵六", str(saved, 0, "consignee"));
        assertEquals(1, num(saved, 0, "is_default"));
        assertEquals(2, num(saved, 1, "is_default"));

        // Deleting row 0 leaves exactly one address, the second one saved.
        row(rows, 0).findViewById(R.id.bt_delete).performClick();
        waitToast(shown.getString(R.string.tips_ok_delete));
        saved = addresses(phone);
        assertEquals(1, saved.size());
        assertEquals("赵六", str(saved, 0, "consignee"));
    }

    @Test
    public void qrCardIsSharedToWechatAndMyCodePageLoads() throws Exception {
        String phone = "13800130004";
        Activity main = host.startSignedIn(phone, "二维码");
        // The member id is the text the card's QR code must hold.
        String id = member(phone).get("id").getAsString();
        Activity card = tapOpen(fromMyTab(main, R.id.bt_setting), R.id.bt_qr);
        assertEquals("二维码", text(card, R.id.tv_name));
        Wechat.install();
        // Storage permission is granted beforehand so that sharing runs without a permission
        // request.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        card.findViewById(R.id.tv_title_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_share_wx).performClick();
        // The share starts an intent into the WeChat package, and its extras rebuild the SDK's
        // SendMessageToWX.Req.
        Intent toWechat = host.nextStarted();
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req(toWechat.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        byte[] image = ((WXImageObject) req.message.mediaObject).imageData;
        // The shared image data is decoded back into a bitmap and scanned, and its text must equal
        // the member id.
        assertEquals(id, scan(BitmapFactory.decodeByteArray(image, 0, image.length)));

        Activity code = fromMyTab(main, R.id.bt_my_code);
        // The page URL is built from the same id by Constant.toMyCode.
        assertEquals(Constant.toMyCode(Integer.parseInt(id)), shadowOf((WebView) code.findViewById(R.id.web_view)).getLastLoadedUrl());

        // with no member stored (as after the app's process was restarted) the card opens empty
        // and the certification screen shows its form
        UserInfo.setUserInfo(new UserInfo());
        Activity empty = host.open(new Intent(app(), MyQrActivity.class));
        assertEquals("", text(empty, R.id.tv_name));
        assertNull(((ImageView) empty.findViewById(R.id.iv_qr)).getDrawable());
        assertTrue(host.open(new Intent(app(), CertificationActivity.class)).findViewById(R.id.bt_submit_certification).isShown());
    }

    /** Scrolls the list to its last row and lets it settle there, as a fling to the end would. */
    private void scrollToEnd(ListView list) throws Exception {
        // Selecting the last row moves the list there without a fling.
        list.setSelection(list.getCount() - 1);
        // The cast requires the list itself to implement OnScrollListener. Its idle callback is
        // called directly, as a real fling would end with it.
        host.idle(100);
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void pointsBalanceHistoryPagesRulesAndShare() throws Exception {
        String phone = "13800130005";
        Activity main = host.startSignedIn(phone, "积分王");
        // This creates 55 records with amount i. Every fifth record uses type 2, which the list
        // shows with a minus sign, so record 55 shows "-55" and record 54 shows "+54".
        for (int i = 1; i <= 55; i++) host.server.addIntegral(phone, i, i % 5 == 0 ? 2 : 1, "记录" + i);
        tapMyTab(main, R.id.bt_my_integral);
        // The screen is built through a controller so that its lifecycle can be driven below.
        ActivityController<?> controller = Robolectric.buildActivity(MyIntegralActivity.class, host.nextStarted()).setup();
        Activity points = controller.get();
        // The first page holds 50 rows, newest first.
        host.waitFor(() -> rows(points) == 50);
        assertTrue(text(points, R.id.tv_integral).endsWith("当前积分：" + member(phone).get("integral").getAsInt()));
        assertEquals("-55", text(row(points, 0), R.id.tv_integral));
        assertEquals("+54", text(row(points, 1), R.id.tv_integral));

        scrollToEnd(points.findViewById(R.id.lv_content));
        // Reaching the end loads the remaining five records, giving 55 rows.
        host.waitFor(() -> rows(points) == 55);
        scrollToEnd(points.findViewById(R.id.lv_content));
        // A second pull at the end, with nothing left to load, must toast tips_no_more.
        assertEquals(points.getString(R.string.tips_no_more), toast());

        // back on the screen the list starts again from the first page
        controller.pause().stop().restart().start().resume();
        // After stop and restart the list holds only the first 50 rows again, headed by record 55.
        host.waitFor(() -> rows(points) == 50);
        assertEquals("记录55", text(row(points, 0), R.id.tv_name));

        points.findViewById(R.id.bt_rule).performClick();
        Intent rules = host.nextStarted();
        assertEquals(MyWebViewActivity.class.getName(), rules.getComponent().getClassName());
        // The rules page is MyWebViewActivity opened with type "integral".
        assertEquals("integral", rules.getStringExtra("type"));
        points.findViewById(R.id.bt_share).performClick();
        assertEquals(ShareActivity.class.getName(), host.nextStarted().getComponent().getClassName());
    }

    /** Fills the withdrawal dialog (a bank card when card is not null, else Alipay) and submits it. */
    private static void withdraw(Dialog dialog, String amount, String card, String alipay) {
        ((EditText) dialog.findViewById(R.id.et_money)).setText(amount);
        // rbt_1 selects the bank card and rbt_2 the other account. An empty string fills in an
        // empty number so that the dialog's own check shows.
        dialog.findViewById(card != null ? R.id.rbt_1 : R.id.rbt_2).performClick();
        ((EditText) dialog.findViewById(card != null ? R.id.et_bank : R.id.et_zfb)).setText(card != null ? card : alipay);
        dialog.findViewById(R.id.bt_submit).performClick();
    }

    @Test
    public void rewardsRankingWithdrawalAndRecords() throws Exception {
        String phone = "13800130006";
        host.server.createUser(phone, "x", "赏金");
        // The user's balance becomes 100. Four other users get 9999 down to 9996, so they rank
        // first to fourth.
        host.server.addReward(phone, 100, "家庭参观奖励");
        for (int i = 1; i <= 4; i++) {
            host.server.createUser("1380013016" + i, "x", "榜" + i);
            host.server.addReward("1380013016" + i, 10000 - i, "家庭参观奖励");
        }
        Activity reward = fromMyTab(host.startSignedIn(phone, "赏金"), R.id.bt_my_reward);
        assertEquals("100.00", text(reward, R.id.tv_money));
        ViewPager pager = reward.findViewById(R.id.viewpager);
        ListView history = (ListView) pager.getChildAt(0);
        // The history list is the pager's first child.
        host.waitFor(() -> rows(history) == 1);
        assertEquals("家庭参观奖励", text(row(history, 0), R.id.tv_name));
        assertEquals("100元", text(row(history, 0), R.id.tv_integral));

        // This opens the ranking tab, whose list is the pager's second child.
        reward.findViewById(R.id.bt_bang).performClick();
        ListView ranking = (ListView) pager.getChildAt(1);
        host.waitFor(() -> rows(ranking) >= 5);
        assertEquals("榜4", text(row(ranking, 3), R.id.tv_name));
        // The user with 9996 sits fourth and shows the rank "4".
        assertEquals("4", text(row(ranking, 3), R.id.tv_num));
        String rank = get("v1/user/User/topReward", phone).getAsJsonObject().getAsJsonObject("my").get("rank").getAsString();
        // getView(0) without the header offset binds the header row, which must show the user's
        // own rank as topReward reports it.
        assertEquals(reward.getString(R.string.paiming_xxx, rank), text(ranking.getAdapter().getView(0, null, ranking), R.id.tv_num));

        // withdraw: the dialog's own checks, then a bank card and Alipay within the balance, then past it
        reward.findViewById(R.id.bt_get).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The checks run in order: no amount, then 100.01 over the 100.00 balance, then an empty
        // card, then an empty account, then a valid card for 30, which closes the dialog.
        dialog.findViewById(R.id.bt_submit).performClick();
        assertEquals("请输入提现金额！", toast());
        withdraw(dialog, "100.01", "", null);
        assertEquals("可提现100.00元", toast());
        withdraw(dialog, "30", "", null);
        assertEquals("请输入银行卡号！", toast());
        withdraw(dialog, "30", null, "");
        assertEquals("请输入支付宝帐号！", toast());
        withdraw(dialog, "30", "4111111111111111", null);
        assertTrue(((BandCardEditText) dialog.findViewById(R.id.et_bank)).isBankCardValid());
        assertFalse(dialog.isShowing());
        waitToast("提现申请已提交");
        // 100 − 30 − 20 leaves 50.00. Then 60 is over that balance and is refused, so 50.00
        // remains after both rounds.
        String[][] more = {{"20", "提现申请已提交"}, {"60", "可提现金额不足"}};
        for (String[] w : more) {
            ShadowToast.reset();
            // The dialog fetched earlier is reused, so bt_get must reopen that same dialog object.
            reward.findViewById(R.id.bt_get).performClick();
            withdraw(dialog, w[0], null, "me@alipay.example");
            waitToast(w[1]);
            assertEquals("50.00", member(phone).get("reward").getAsString());
        }

        // The records list must show both payouts, newest first.
        Activity records = tapOpen(reward, R.id.tv_title_right);
        host.waitFor(() -> rows(records) == 2);
        assertEquals("提现账号： me@alipay.example", text(row(records, 0), R.id.tv_account));
        assertEquals("-20 元", text(row(records, 0), R.id.tv_money));
        assertEquals("提现中", text(row(records, 0), R.id.tv_state));
        assertEquals("-30 元", text(row(records, 1), R.id.tv_money));
    }

    private static void certify(Activity screen, String name, String idNumber) {
        type(screen, R.id.et_real_name, name);
        type(screen, R.id.et_id_card, idNumber);
        screen.findViewById(R.id.bt_submit_certification).performClick();
    }

    @Test
    public void certificationPassesAndOpensTheBookingGate() throws Exception {
        String phone = "13800130007";
        Activity screen = fromMyTab(host.startSignedIn(phone, "实名"), R.id.bt_certification);
        // Camera permission is granted before submitting so that no permission request interrupts
        // the check.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        certify(screen, "张三丰", "11010519491231002X");
        // tv_id_card appears only on the result page, so the wait is for it to be shown.
        host.waitFor(() -> screen.findViewById(R.id.tv_id_card) != null && screen.findViewById(R.id.tv_id_card).isShown());
        // The name and the id number come back masked.
        assertEquals("张**", text(screen, R.id.tv_name));
        assertEquals("1101**********002X", text(screen, R.id.tv_id_card));
        // zhima_auth on the server must become 2.
        assertEquals(2, member(phone).get("zhima_auth").getAsInt());

        // the gate: booking a visit of a case now opens the booking screen
        Activity custom = host.open(new Intent(app(), CustomDetailActivity.class).putExtra("id", 1));
        // The wait is for bt_visit to get a click listener before it is tapped.
        host.waitFor(() -> custom.findViewById(R.id.bt_visit).hasOnClickListeners());
        custom.findViewById(R.id.bt_visit).performClick();
        assertEquals(AppointVisitActivity.class.getName(), host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void certificationChecksItsInputAndShowsTheFailurePageWhenRefused() throws Exception {
        String phone = "13800130008";
        tapMyTab(host.startSignedIn(phone, "未实名"), R.id.bt_certification);
        // turned (recreated from its saved state), the screen still shows one form
        Activity screen = Robolectric.buildActivity(CertificationActivity.class, host.nextStarted()).setup().recreate().get();
        assertEquals(1, ((FragmentActivity) screen).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CertificateFragment).count());
        // Each row holds a name, an id number and the expected prompt: an empty name, an empty id,
        // and an id whose last character differs from the accepted one.
        Object[][] wrong = {{"", "11010519491231002X", R.string.tips_real_name}, {"张三", "", R.string.tips_empty_card_id},
                {"张三", "110105194912310021", R.string.tips_error_card_id}};
        for (Object[] w : wrong) {
            certify(screen, (String) w[0], (String) w[1]);
            assertEquals(screen.getString((Integer) w[2]), toast());
        }
        // This input is valid but the camera is not yet granted, so the denial is delivered by
        // hand next.
        certify(screen, "张三", "11010519491231002X");
        // the system asks for the camera and the user says no
        screen.onRequestPermissionsResult(4, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(screen.getString(R.string.tips_quest_camera_permission), toast());

        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // With the camera granted, this name is refused by the server. The failure page shows
        // bt_reset, and zhima_auth becomes 1.
        certify(screen, "Tom", "11010519491231002X");
        host.waitFor(() -> screen.findViewById(R.id.bt_reset) != null && screen.findViewById(R.id.bt_reset).isShown());
        assertEquals("实名认证未通过：姓名或身份证号不符", toast());
        assertEquals(1, member(phone).get("zhima_auth").getAsInt());
        // Back on the same form, a second try is answered too
        screen.onBackPressed();
        // Back pops the failure page, so bt_reset is no longer in the window.
        assertNull(screen.findViewById(R.id.bt_reset));
        certify(screen, "Tom", "11010519491231002X");
        host.waitFor(() -> screen.findViewById(R.id.bt_reset) != null && screen.findViewById(R.id.bt_reset).isShown());
        // Reset returns to the form, so the last fragment must be a visible CertificateFragment.
        screen.findViewById(R.id.bt_reset).performClick();
        host.idle(100);
        List<Fragment> pages = ((FragmentActivity) screen).getSupportFragmentManager().getFragments();
        Fragment form = pages.get(pages.size() - 1);
        assertTrue(form instanceof CertificateFragment && form.isVisible());
    }

    private JsonArray visits(String phone) throws Exception {
        // rows=50 fetches every booking the test makes in a single response.
        return get("v1/furniture/HomeCustomCase/my_visit?rows=50", phone).getAsJsonObject().getAsJsonArray("data");
    }

    /** The pull-up at the list's end, as SwipeListView reports it. */
    private void loadMore(Activity a, int rowsAfter) throws Exception {
        ((SwipeListView.OnLoadMoreListener) field(SwipeListView.class, "loadMoreListener").get(a.findViewById(R.id.srl_container))).onLoadMore();
        // The listener is read from SwipeListView's private loadMoreListener field and called
        // directly, and then the wait is for the new row count.
        host.waitFor(() -> rows(a) == rowsAfter);
    }

    @Test
    public void bookedVisitsPageCancelAndConfirmByScanningTheHostsCode() throws Exception {
        String visitor = "13800130009";
        String owner = "13800000001";
        host.startSignedIn(visitor, "访客");
        host.server.setCertified(visitor, true);
        // This makes three bookings of case 1 for two visitors at 10:00, one on each of the next
        // three days.
        for (int day = 1; day <= 3; day++) {
            get("v1/furniture/HomeCustomCase/reserve_visit?case_id=1&visitor_num=2&platform_with=0&visit_time=10:00&visit_day="
                    + LocalDate.now().plusDays(day), visitor);
        }
        // The host account confirms the first and third visits in the server's list.
        JsonArray booked = visits(visitor);
        get("v1/furniture/HomeCustomCase/host_confirm_visit?id=" + num(booked, 0, "id"), owner);
        get("v1/furniture/HomeCustomCase/host_confirm_visit?id=" + num(booked, 2, "id"), owner);

        // pages of two rows; the second page adds its one row
        ActivityController<MyAppointActivity> c = Robolectric.buildActivity(MyAppointActivity.class,
                new Intent(app(), MyAppointActivity.class)).create();
        // pageSize is set by reflection after create and before start, so the first load already
        // asks for two rows.
        field(BaseListViewActivity.class, "pageSize").setInt(c.get(), 2);
        Activity mine = c.start().postCreate(null).resume().visible().get();
        host.waitFor(() -> rows(mine) == 2);
        assertEquals("南山区科技园科苑路88号", text(row(mine, 0), R.id.tv_address));
        // The second row's bt_finish must read "取消参观".
        assertEquals("取消参观", text(row(mine, 1), R.id.bt_finish));
        // The second page adds the third row.
        loadMore(mine, 3);

        row(mine, 0).findViewById(R.id.bt_cancel).performClick();
        // Cancelling reloads the list from its first page, back to 2 rows, so the third row has to
        // be loaded again.
        host.waitFor(() -> rows(mine) == 2);
        loadMore(mine, 3);
        // On the server, visit 0 now has status 3 and visit 2 keeps status 1.
        assertEquals(3, num(visits(visitor), 0, "status"));
        assertEquals(1, num(visits(visitor), 2, "status"));

        // confirm: the scanner reads the host's code (their member id, as their QR card shows it); another code is refused
        String[][] codes = {{member(visitor).get("id").getAsString(), "二维码与屋主不符"}, {member(owner).get("id").getAsString(), "参观完成"}};
        for (String[] code : codes) {
            // Each file is named by its id, so every round writes its own picture.
            putPicture("code-" + code[0] + ".png", CodeCreator.createQRCode(code[0], 300, 300, null));
            row(mine, 2).findViewById(R.id.bt_confirm).performClick();
            Intent scan = host.nextStarted();
            Activity scanner = host.open(scan);
            // The scanner's result code and intent are handed back to the list screen the way a
            // finished activity's result would arrive.
            shadowOf(mine).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
            waitToast(code[1]);
        }
        // The confirmed visit has status 2, and the middle visit, which the host never confirmed,
        // still has 0.
        assertEquals(2, num(visits(visitor), 2, "status"));
        assertEquals(0, num(visits(visitor), 1, "status"));
    }

    @Test
    public void newHouseAppointmentsOpenTheHouseAndAboutUsShowsItsPage() throws Exception {
        String phone = "13800130010";
        host.startSignedIn(phone, "看房");
        get("v1/houses/Houses/apply?houses_id=2", phone);
        Activity list = host.open(new Intent(app(), HouseAppointmentActivity.class));
        host.waitFor(() -> rows(list) == 1);
        assertEquals("楼盘预约", text(list, R.id.tv_title));
        View house = row(list, 0);
        assertEquals("福田·梅林雅居", text(house, R.id.tv_name));
        ((ListView) list.findViewById(R.id.lv_content)).performItemClick(house, 0, 0);
        Intent detail = host.nextStarted();
        assertEquals(NewHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("id", 0));

        Activity about = host.open(new Intent(app(), AboutWeActivity.class));
        assertEquals("关于我们", text(about, R.id.tv_title));
        // The introduction text must equal the about_intro string.
        assertEquals(about.getString(R.string.about_intro), text(about, R.id.tv_introduction));
    }
}
