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
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.JsonArray;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.activity.MyWebViewActivity;
import com.jalbeza.mjpt.activity.custom.AppointVisitActivity;
import com.jalbeza.mjpt.activity.custom.CustomDetailActivity;
import com.jalbeza.mjpt.activity.my.MyAppointActivity;
import com.jalbeza.mjpt.activity.my.MyIntegralActivity;
import com.jalbeza.mjpt.activity.my.ShareActivity;
import com.jalbeza.mjpt.base.activity.BaseListViewActivity;
import com.jalbeza.mjpt.bean.UserInfo;
import com.jalbeza.mjpt.fragment.certificate.CertificateFragment;
import com.jalbeza.mjpt.launch.Host;
import com.jalbeza.mjpt.utils.Constant;
import com.jalbeza.mjpt.views.BandCardEditText;
import com.jalbeza.mjpt.views.SwipeListView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.yzq.zxinglibrary.encode.CodeCreator;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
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

/** My account tools: settings, addresses, QR card, points, rewards, certification, visits (issue 13). */
@RunWith(RobolectricTestRunner.class)
public class AccountToolsJobsTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = Host.start();
    }

    /** Opens the "我的" tab of MainActivity and taps the entry. */
    private void tapMyTab(Activity main, int entry) throws Exception {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(4).performClick();
        host.idle(100);
        main.findViewById(entry).performClick();
    }

    /** Opens the "我的" tab, taps the entry and opens the screen it starts. */
    private Activity fromMyTab(Activity main, int entry) throws Exception {
        tapMyTab(main, entry);
        return host.open(host.nextStarted());
    }

    /** Taps the view and opens the activity it starts. */
    private Activity tapOpen(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        return host.open(host.nextStarted());
    }

    private void waitToast(String text) throws InterruptedException {
        host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A stand-in API call as the phone's user: the envelope's data. */
    private JsonObject api(String method, String pathAndQuery, String phone) throws Exception {
        String sep = pathAndQuery.contains("?") ? "&" : "?";
        URL url = new URL(host.server.baseUrl() + pathAndQuery + sep + "channel=3&apptoken=" + host.server.login(phone));
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod(method);
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    private JsonObject member(String phone) throws Exception {
        return api("GET", "v1/user/User/userInfo", phone).getAsJsonObject("data").getAsJsonObject("member");
    }

    /** A picture in the public pictures folder, where the picker and the scanner stand-ins look. */
    private static File putPicture(String name, Bitmap bitmap) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Turns a picker wheel by whole rows (positive: on to later values), as a drag would. */
    private static void turn(View picker, int rows) {
        float x = picker.getWidth() / 2f;
        float y = picker.getHeight() / 2f;
        float to = y - rows * picker.getHeight() / 5f;
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, to, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, to, 0));
    }

    /** Row view of the list at the position (after its headers), bound by its adapter. */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
    }

    private static View row(Activity a, int listId, int position) {
        return row((ListView) a.findViewById(listId), position);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void changeAvatarFromThePickerAndNickname() throws Exception {
        String phone = "13800130001";
        Activity setting = fromMyTab(host.startSignedIn(phone, "小树"), R.id.bt_setting);
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff3366cc);
        putPicture("avatar.png", picture);
        setting.findViewById(R.id.bt_head_portrait).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_select_pic).performClick();
        waitToast(setting.getString(R.string.tips_ok_modify));
        String portrait = member(phone).get("portrait").getAsString();
        assertTrue(portrait, portrait.matches("https://api\\.homecase\\.example/uploads/\\d+/\\d+\\.jpg"));
        assertEquals(portrait, UserInfo.get().getMember().getPortrait());

        // the nickname: saved on leaving only when not empty and changed
        ShadowToast.reset();
        Activity modify = tapOpen(setting, R.id.bt_name);
        ((EditText) modify.findViewById(R.id.et_name)).setText("大树");
        modify.findViewById(R.id.back_btn).performClick();
        waitToast(modify.getString(R.string.tips_ok_modify));
        assertTrue(modify.isFinishing());
        assertEquals("大树", member(phone).get("nick_name").getAsString());
        for (String same : new String[]{"", "大树"}) {
            ShadowToast.reset();
            modify = tapOpen(setting, R.id.bt_name);
            ((EditText) modify.findViewById(R.id.et_name)).setText(same);
            modify.findViewById(R.id.back_btn).performClick();
            host.idle(500);
            assertTrue(modify.isFinishing());
            assertNull(ShadowToast.getLatestToast());
        }
    }

    /** The WeChat app as the SDK sees it: its package, signed with the certificate the SDK checks. */
    private static void installWechat() throws Exception {
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature((String) cert.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    /** The text of the QR code in the image. */
    private static String scan(Bitmap image) throws Exception {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
    }

    /** Scrolls the list to its last row and lets it settle there, as a fling to the end would. */
    private void scrollToEnd(ListView list) throws Exception {
        list.setSelection(list.getCount() - 1);
        host.idle(100);
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static int rows(Activity a, int listId) {
        return rows((ListView) a.findViewById(listId));
    }

    private static int rows(ListView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** In the add-address form, picks an area in the city picker: the wheels turned by the rows given. */
    private void pickArea(Activity form, int provinceRows, int cityRows, int districtRows) throws Exception {
        host.idle(1000);
        form.findViewById(R.id.bt_area).performClick();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        host.idle(200);
        turn(picker.findViewById(R.id.picker_province), provinceRows);
        host.idle(500);
        turn(picker.findViewById(R.id.picker_city), cityRows);
        host.idle(500);
        turn(picker.findViewById(R.id.picker_district), districtRows);
        picker.findViewById(R.id.picker_ok).performClick();
    }

    private JsonArray addresses(String phone) throws Exception {
        return api("GET", "v1/shop/Address/lists", phone).getAsJsonArray("data");
    }

    @Test
    public void manageAddresses() throws Exception {
        String phone = "13800130002";
        Activity setting = fromMyTab(host.startSignedIn(phone, "收件人"), R.id.bt_setting);
        Activity list = tapOpen(setting, R.id.bt_address);
        Activity form = tapOpen(list, R.id.bt_add);
        type(form, R.id.et_name, "王五");
        type(form, R.id.et_phone, "13912345678");
        pickArea(form, 0, 0, 0);
        assertEquals("广东省 深圳市 福田区", text(form, R.id.tv_area));
        type(form, R.id.et_detail_address, "深南大道1号");
        ((CheckBox) form.findViewById(R.id.cb_set_default)).setChecked(true);
        form.findViewById(R.id.bt_save).performClick();
        waitToast(form.getString(R.string.tips_ok_save));
        assertTrue(form.isFinishing());

        form = tapOpen(list, R.id.bt_add);
        type(form, R.id.et_name, "赵六");
        type(form, R.id.et_phone, "13912345679");
        pickArea(form, 3, 1, 1);
        type(form, R.id.et_detail_address, "文三路3号");
        ShadowToast.reset();
        form.findViewById(R.id.bt_save).performClick();
        waitToast(form.getString(R.string.tips_ok_save));
        JsonArray saved = addresses(phone);
        assertEquals(2, saved.size());
        JsonObject second = saved.get(1).getAsJsonObject();
        assertEquals("浙江省 宁波市 鄞州区 文三路3号|3,1,1", second.get("address").getAsString());
        assertEquals(330212, second.get("district").getAsInt());

        // the list: edit the first one's area only, then make the second the default, then delete the first
        Activity shown = tapOpen(setting, R.id.bt_address);
        host.waitFor(() -> ((ListView) shown.findViewById(R.id.lv_address)).getAdapter() != null);
        assertEquals("广东省深圳市福田区深南大道1号", ((TextView) row(shown, R.id.lv_address, 0).findViewById(R.id.tv_address)).getText().toString());
        row(shown, R.id.lv_address, 0).findViewById(R.id.bt_edit).performClick();
        form = host.open(host.nextStarted());
        assertEquals("深南大道1号", text(form, R.id.et_detail_address));
        pickArea(form, 0, 0, 1);
        ShadowToast.reset();
        form.findViewById(R.id.bt_save).performClick();
        waitToast(form.getString(R.string.tips_ok_save));
        JsonObject first = addresses(phone).get(0).getAsJsonObject();
        assertEquals("广东省 深圳市 南山区 深南大道1号|0,0,2", first.get("address").getAsString());
        assertEquals(440305, first.get("district").getAsInt());
        assertEquals(1, first.get("is_default").getAsInt());

        CheckBox makeDefault = row(shown, R.id.lv_address, 1).findViewById(R.id.cb_set_default);
        makeDefault.setPressed(true);
        makeDefault.performClick();
        host.idle(500);
        saved = addresses(phone);
        assertEquals("赵六", saved.get(0).getAsJsonObject().get("consignee").getAsString());
        assertEquals(1, saved.get(0).getAsJsonObject().get("is_default").getAsInt());
        assertEquals(2, saved.get(1).getAsJsonObject().get("is_default").getAsInt());

        row(shown, R.id.lv_address, 0).findViewById(R.id.bt_delete).performClick();
        waitToast(shown.getString(R.string.tips_ok_delete));
        saved = addresses(phone);
        assertEquals(1, saved.size());
        assertEquals("赵六", saved.get(0).getAsJsonObject().get("consignee").getAsString());
    }

    @Test
    public void addressFormNamesTheFirstMissingField() throws Exception {
        Activity setting = fromMyTab(host.startSignedIn("13800130003", "填表人"), R.id.bt_setting);
        Activity form = tapOpen(tapOpen(setting, R.id.bt_address), R.id.bt_add);
        int[][] steps = {{R.id.et_name, R.string.tips_input_receive_name}, {R.id.et_phone, R.string.tips_input_receive_phone},
                {R.id.bt_area, R.string.tips_select_receive_area}, {R.id.et_detail_address, R.string.tips_input_receive_address}};
        for (int[] step : steps) {
            form.findViewById(R.id.bt_save).performClick();
            assertEquals(form.getString(step[1]), ShadowToast.getTextOfLatestToast());
            if (step[0] == R.id.bt_area) {
                pickArea(form, 0, 0, 0);
            } else {
                type(form, step[0], "1");
            }
        }
        assertEquals(0, addresses("13800130003").size());
    }

    @Test
    public void qrCardIsSharedToWechatAndMyCodePageLoads() throws Exception {
        String phone = "13800130004";
        Activity main = host.startSignedIn(phone, "二维码");
        int id = member(phone).get("id").getAsInt();
        Activity card = tapOpen(fromMyTab(main, R.id.bt_setting), R.id.bt_qr);
        assertEquals("二维码", text(card, R.id.tv_name));
        assertEquals(String.valueOf(id), scan(((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_qr)).getDrawable()).getBitmap()));

        installWechat();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        card.findViewById(R.id.tv_title_right).performClick();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "screenshot.png");
        assertEquals(String.valueOf(id), scan(BitmapFactory.decodeFile(saved.getPath())));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_share_wx).performClick();
        Intent toWechat = host.nextStarted();
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req(toWechat.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        byte[] image = ((WXImageObject) req.message.mediaObject).imageData;
        assertEquals(String.valueOf(id), scan(BitmapFactory.decodeByteArray(image, 0, image.length)));

        Activity code = fromMyTab(main, R.id.bt_my_code);
        assertEquals(Constant.toMyCode(id), shadowOf((WebView) code.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void pointsBalanceHistoryPagesRulesAndShare() throws Exception {
        String phone = "13800130005";
        Activity main = host.startSignedIn(phone, "积分王");
        for (int i = 1; i <= 55; i++) host.server.addIntegral(phone, i, i % 5 == 0 ? 2 : 1, "记录" + i);
        tapMyTab(main, R.id.bt_my_integral);
        ActivityController<?> controller = Robolectric.buildActivity(MyIntegralActivity.class, host.nextStarted()).setup();
        Activity points = controller.get();
        host.waitFor(() -> rows(points, R.id.lv_content) == 50);
        int total = member(phone).get("integral").getAsInt();
        assertTrue(text(points, R.id.tv_integral).endsWith("当前积分：" + total));
        View newest = row(points, R.id.lv_content, 0);
        assertEquals("记录55", ((TextView) newest.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("-55", ((TextView) newest.findViewById(R.id.tv_integral)).getText().toString());
        assertEquals("+54", ((TextView) row(points, R.id.lv_content, 1).findViewById(R.id.tv_integral)).getText().toString());

        scrollToEnd(points.findViewById(R.id.lv_content));
        host.waitFor(() -> rows(points, R.id.lv_content) == 55);
        assertEquals("记录1", ((TextView) row(points, R.id.lv_content, 54).findViewById(R.id.tv_name)).getText().toString());
        scrollToEnd(points.findViewById(R.id.lv_content));
        assertEquals(points.getString(R.string.tips_no_more), ShadowToast.getTextOfLatestToast());

        // back on the screen the list starts again from the first page
        controller.pause().stop().restart().start().resume();
        host.waitFor(() -> rows(points, R.id.lv_content) == 50);
        assertEquals("记录55", ((TextView) row(points, R.id.lv_content, 0).findViewById(R.id.tv_name)).getText().toString());

        points.findViewById(R.id.bt_rule).performClick();
        Intent rules = host.nextStarted();
        assertEquals(MyWebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("integral", rules.getStringExtra("type"));
        points.findViewById(R.id.bt_share).performClick();
        assertEquals(ShareActivity.class.getName(), host.nextStarted().getComponent().getClassName());
    }

    /** Fills the withdrawal dialog (bank card when card is not null, else Alipay) and submits it. */
    private static void withdraw(Dialog dialog, String amount, String card, String alipay) {
        ((EditText) dialog.findViewById(R.id.et_money)).setText(amount);
        dialog.findViewById(card != null ? R.id.rbt_1 : R.id.rbt_2).performClick();
        ((EditText) dialog.findViewById(card != null ? R.id.et_bank : R.id.et_zfb)).setText(card != null ? card : alipay);
        dialog.findViewById(R.id.bt_submit).performClick();
    }

    @Test
    public void rewardsRankingWithdrawalAndRecords() throws Exception {
        String phone = "13800130006";
        host.server.createUser(phone, "x", "赏金");
        host.server.addReward(phone, 100, "家庭参观奖励");
        for (int i = 1; i <= 4; i++) {
            host.server.createUser("1380013016" + i, "x", "榜" + i);
            host.server.addReward("1380013016" + i, 10000 - i, "家庭参观奖励");
        }
        Activity reward = fromMyTab(host.startSignedIn(phone, "赏金"), R.id.bt_my_reward);
        assertEquals("100.00", text(reward, R.id.tv_money));
        ViewPager pager = reward.findViewById(R.id.viewpager);
        ListView history = (ListView) pager.getChildAt(0);
        host.waitFor(() -> rows(history) == 1);
        assertEquals("家庭参观奖励", text(row(history, 0), R.id.tv_name));
        assertEquals("100元", text(row(history, 0), R.id.tv_integral));

        reward.findViewById(R.id.bt_bang).performClick();
        ListView ranking = (ListView) pager.getChildAt(1);
        host.waitFor(() -> rows(ranking) >= 5);
        assertEquals("榜4", text(row(ranking, 3), R.id.tv_name));
        assertEquals("4", text(row(ranking, 3), R.id.tv_num));
        assertEquals(View.GONE, row(ranking, 0).findViewById(R.id.tv_num).getVisibility());
        String rank = api("GET", "v1/user/User/topReward", phone).getAsJsonObject("data").getAsJsonObject("my").get("rank").getAsString();
        assertEquals(reward.getString(R.string.paiming_xxx, rank), text(ranking.getAdapter().getView(0, null, ranking), R.id.tv_num));

        // withdraw: the dialog's own checks, then a bank card and Alipay within the balance
        reward.findViewById(R.id.bt_get).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_submit).performClick();
        assertEquals("请输入提现金额！", ShadowToast.getTextOfLatestToast());
        withdraw(dialog, "100.01", "", null);
        assertEquals("可提现100.00元", ShadowToast.getTextOfLatestToast());
        withdraw(dialog, "30", "", null);
        assertEquals("请输入银行卡号！", ShadowToast.getTextOfLatestToast());
        withdraw(dialog, "30", null, "");
        assertEquals("请输入支付宝帐号！", ShadowToast.getTextOfLatestToast());
        withdraw(dialog, "30", "4111111111111111", null);
        assertTrue(((BandCardEditText) dialog.findViewById(R.id.et_bank)).isBankCardValid());
        assertEquals("4111 1111 1111 1111", ((TextView) dialog.findViewById(R.id.et_bank)).getText().toString());
        assertFalse(dialog.isShowing());
        waitToast("提现申请已提交");
        reward.findViewById(R.id.bt_get).performClick();
        ShadowToast.reset();
        withdraw(dialog, "20", null, "me@alipay.example");
        waitToast("提现申请已提交");
        assertEquals("50.00", member(phone).get("reward").getAsString());
        reward.findViewById(R.id.bt_get).performClick();
        withdraw(dialog, "60", null, "me@alipay.example");
        waitToast("可提现金额不足");
        assertEquals("50.00", member(phone).get("reward").getAsString());

        Activity records = tapOpen(reward, R.id.tv_title_right);
        host.waitFor(() -> rows(records, R.id.lv_content) == 2);
        View alipay = row(records, R.id.lv_content, 0);
        assertEquals("提现账号： me@alipay.example", text(alipay, R.id.tv_account));
        assertEquals("-20 元", text(alipay, R.id.tv_money));
        assertEquals("提现中", text(alipay, R.id.tv_state));
        assertEquals("提现账号： 4111111111111111", text(row(records, R.id.lv_content, 1), R.id.tv_account));
    }

    /** Types the name and ID number into the certification form and submits it. */
    private static void certify(Activity screen, String name, String idNumber) {
        type(screen, R.id.et_real_name, name);
        type(screen, R.id.et_id_card, idNumber);
        screen.findViewById(R.id.bt_submit_certification).performClick();
    }

    @Test
    public void certificationPassesAndOpensTheBookingGate() throws Exception {
        String phone = "13800130007";
        Activity screen = fromMyTab(host.startSignedIn(phone, "实名"), R.id.bt_certification);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        certify(screen, "张三丰", "11010519491231002X");
        host.waitFor(() -> screen.findViewById(R.id.tv_id_card) != null && screen.findViewById(R.id.tv_id_card).isShown());
        assertEquals("张**", text(screen, R.id.tv_name));
        assertEquals("1101**********002X", text(screen, R.id.tv_id_card));
        JsonObject me = member(phone);
        assertEquals(2, me.get("zhima_auth").getAsInt());
        assertEquals("张三丰", me.get("real_name").getAsString());
        assertEquals(2, UserInfo.get().getMember().zhima_auth);

        // the gate: booking a visit of a case now opens the booking screen
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), CustomDetailActivity.class).putExtra("id", 1);
        Activity custom = host.open(detail);
        host.waitFor(() -> custom.findViewById(R.id.bt_visit).hasOnClickListeners());
        custom.findViewById(R.id.bt_visit).performClick();
        assertEquals(AppointVisitActivity.class.getName(), host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void certificationChecksItsInputAndShowsTheFailurePageWhenRefused() throws Exception {
        String phone = "13800130008";
        Activity screen = fromMyTab(host.startSignedIn(phone, "未实名"), R.id.bt_certification);
        String[][] wrong = {{"", "11010519491231002X", "tips_real_name"}, {"张三", "", "tips_empty_card_id"},
                {"张三", "110105194912310021", "tips_error_card_id"}};
        for (String[] w : wrong) {
            certify(screen, w[0], w[1]);
            assertEquals(screen.getString(screen.getResources().getIdentifier(w[2], "string", screen.getPackageName())),
                    ShadowToast.getTextOfLatestToast());
        }
        certify(screen, "张三", "11010519491231002X");
        // the system asks for the camera and the user says no
        screen.onRequestPermissionsResult(4, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(screen.getString(R.string.tips_quest_camera_permission), ShadowToast.getTextOfLatestToast());
        assertEquals(1, member(phone).get("zhima_auth").getAsInt());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        certify(screen, "Tom", "11010519491231002X");
        host.waitFor(() -> screen.findViewById(R.id.bt_reset) != null && screen.findViewById(R.id.bt_reset).isShown());
        assertEquals("实名认证未通过：姓名或身份证号不符", ShadowToast.getTextOfLatestToast());
        assertEquals(1, member(phone).get("zhima_auth").getAsInt());
        screen.findViewById(R.id.bt_reset).performClick();
        host.idle(100);
        List<Fragment> pages = ((FragmentActivity) screen).getSupportFragmentManager().getFragments();
        Fragment form = pages.get(pages.size() - 1);
        assertTrue(form instanceof CertificateFragment && form.isVisible());
    }

    /** The visitor's booked visits at the stand-in, newest first. */
    private JsonArray visits(String phone) throws Exception {
        return api("GET", "v1/furniture/HomeCustomCase/my_visit?rows=50", phone).getAsJsonObject("data").getAsJsonArray("data");
    }

    /** The pull-up at the list's end, as SwipeListView reports it. */
    private void loadMore(Activity a, int rowsAfter) throws Exception {
        Field f = SwipeListView.class.getDeclaredField("loadMoreListener");
        f.setAccessible(true);
        ((SwipeListView.OnLoadMoreListener) f.get(a.findViewById(R.id.srl_container))).onLoadMore();
        host.idle(300);
        host.waitFor(() -> rows(a, R.id.lv_content) == rowsAfter);
    }

    @Test
    public void bookedVisitsPageCancelAndConfirmByScanningTheHostsCode() throws Exception {
        String visitor = "13800130009";
        String hostPhone = "13800000001";
        host.startSignedIn(visitor, "访客");
        host.server.setCertified(visitor, true);
        for (int day = 1; day <= 3; day++) {
            api("GET", "v1/furniture/HomeCustomCase/reserve_visit?case_id=1&visitor_num=2&platform_with=0&visit_time=10:00&visit_day="
                    + LocalDate.now().plusDays(day), visitor);
        }
        JsonArray booked = visits(visitor);
        int[] ids = new int[3];
        for (int i = 0; i < 3; i++) ids[i] = booked.get(i).getAsJsonObject().get("id").getAsInt();
        api("GET", "v1/furniture/HomeCustomCase/host_confirm_visit?id=" + ids[0], hostPhone);
        api("GET", "v1/furniture/HomeCustomCase/host_confirm_visit?id=" + ids[2], hostPhone);

        // pages of two rows; the second page adds its one row
        ActivityController<MyAppointActivity> c = Robolectric.buildActivity(MyAppointActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAppointActivity.class)).create();
        Field pageSize = BaseListViewActivity.class.getDeclaredField("pageSize");
        pageSize.setAccessible(true);
        pageSize.setInt(c.get(), 2);
        Activity mine = c.start().postCreate(null).resume().visible().get();
        host.waitFor(() -> rows(mine, R.id.lv_content) == 2);
        View first = row(mine, R.id.lv_content, 0);
        assertEquals("南山区科技园科苑路88号", text(first, R.id.tv_address));
        assertEquals(View.VISIBLE, first.findViewById(R.id.bt_confirm).getVisibility());
        assertEquals("取消参观", text(row(mine, R.id.lv_content, 1), R.id.bt_finish));
        loadMore(mine, 3);

        row(mine, R.id.lv_content, 0).findViewById(R.id.bt_cancel).performClick();
        host.waitFor(() -> rows(mine, R.id.lv_content) == 2);
        loadMore(mine, 3);
        assertEquals(3, visits(visitor).get(0).getAsJsonObject().get("status").getAsInt());
        assertEquals(1, visits(visitor).get(2).getAsJsonObject().get("status").getAsInt());

        // confirm: the scanner reads the host's code (their member id, as their QR card shows it)
        putPicture("host-code.png", CodeCreator.createQRCode(member(hostPhone).get("id").getAsString(), 300, 300, null));
        row(mine, R.id.lv_content, 2).findViewById(R.id.bt_confirm).performClick();
        Intent scan = host.nextStarted();
        Activity scanner = host.open(scan);
        shadowOf(mine).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        waitToast("参观完成");
        assertEquals(2, visits(visitor).get(2).getAsJsonObject().get("status").getAsInt());
        assertEquals(0, visits(visitor).get(1).getAsJsonObject().get("status").getAsInt());
    }
}
