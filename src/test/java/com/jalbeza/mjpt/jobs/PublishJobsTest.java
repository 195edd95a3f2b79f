/*
 * Runs whole publishing jobs under Robolectric: a home case built in four steps on ShareActivity,
 * a saved draft resumed, an existing case edited, and a decoration experience posted and edited on
 * PushExpActivity. The steps are fragments in fl_content; shown() lists those not hidden, and
 * step() waits until the top one has the wanted class. Each action is a real click, a text entry,
 * a drag on a picker wheel or a button in the latest dialog. The result is then read back from
 * host.server through api() and myCase() with the app's own token. setUp writes an 8x8 PNG into
 * the public pictures folder, so picking a picture finds a file.
 */
package com.jalbeza.mjpt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.activity.PushExpActivity;
import com.jalbeza.mjpt.activity.my.CertificationActivity;
import com.jalbeza.mjpt.activity.my.ShareActivity;
import com.jalbeza.mjpt.fragment.share.CreateShareFourFragment;
import com.jalbeza.mjpt.fragment.share.CreateShareOneFragment;
import com.jalbeza.mjpt.fragment.share.CreateShareThreeFragment;
import com.jalbeza.mjpt.fragment.share.CreateShareTwoFragment;
import com.jalbeza.mjpt.launch.Host;
import com.jalbeza.mjpt.utils.Constant;
import com.jalbeza.mjpt.views.PickerView;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Publishing a home case in four steps, drafts, editing my case, decoration experiences. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {
    /**
     * Set again before every test; holds the server and the queue of started screens.
     */
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = Host.start();
        // what the picker stand-in hands over: the newest image of the public pictures folder
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder must exist before the image is written into it.
        dir.mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "room.png"));
    }

    // ---------------------------------------------------------------- the jobs

    @Test
    public void publishACaseInFourSteps() throws Exception {
        // Certified, so opening the case to visits is allowed; the last test shows the gate an
        // uncertified owner meets.
        host.server.createUser("13800110001", "", "晒家人");
        host.server.setCertified("13800110001", true);
        ShareActivity share = openShare(host.startSignedIn("13800110001", "晒家人"));
        Fragment one = stepOne(share, "阳光三居");
        type(one, R.id.et_talk, "南向三居室");
        // the title bar's 下一步 is each step's only one: no unwired green button shows
        assertEquals(View.GONE, in(one, R.id.bt_next).getVisibility());
        next(one);
        Fragment two = step(share, CreateShareTwoFragment.class);
        assertEquals(View.GONE, in(two, R.id.bt_next).getVisibility());
        fillStepTwo(two, 2, 1, 3);
        type(two, R.id.et_work, "教师");
        type(two, R.id.et_describe, "自己设计");
        next(two);
        Fragment three = step(share, CreateShareThreeFragment.class);

        // step 4 on the living room: text and a picture from the camera
        row(three, 0).findViewById(R.id.iv_right).performClick();
        Fragment four = step(share, CreateShareFourFragment.class);
        type(four, R.id.et_content, "明亮的客厅");
        // The camera is granted before the tap so the take-picture choice goes ahead; the grid
        // grows from the add tile alone to 2.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RecyclerView grid = (RecyclerView) in(four, R.id.recycler);
        tile(grid, 0).performClick();
        dialog().findViewById(R.id.bt_take_pic).performClick();
        host.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        // Confirming closes step four and writes the text onto the room's row.
        in(four, R.id.bt_confirm).performClick();
        three = step(share, CreateShareThreeFragment.class);
        assertEquals("明亮的客厅", ((TextView) row(three, 0).findViewById(R.id.tv_text)).getText().toString());

        // visits on working days, mornings
        ((CheckBox) in(three, R.id.cb_visit)).setChecked(true);
        in(three, R.id.bt_visit_time).performClick();
        Dialog visit = dialog();
        // One turn picks the day, bt_time switches the same wheel to times, and one more turn
        // picks the time.
        turn(visit.findViewById(R.id.picker), 1);
        visit.findViewById(R.id.bt_time).performClick();
        turn(visit.findViewById(R.id.picker), 1);
        visit.findViewById(R.id.bt_confirm).performClick();
        assertEquals("工作日 上午", ((TextView) in(three, R.id.bt_visit_time)).getText().toString());
        in(three, R.id.bt_send).performClick();
        host.waitFor(share::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        JsonObject c = myCase(0);
        assertEquals("阳光三居", c.get("title").getAsString());
        // Joins the fields with "|" to check them in one assertion. Fields read without
        // getAsString keep their JSON form, so these values are the wheel picks (2, 1, 3), the
        // default region and the visit settings.
        assertEquals("三室|2|80后|440000|440300|440304|广东省 深圳市 福田区|1|1|2|2", c.get("house_style").getAsString() + "|"
                + c.get("style_id") + "|" + c.get("owner_age").getAsString() + "|" + c.get("province_id") + "|" + c.get("city_id")
                + "|" + c.get("regoin_id") + "|" + c.get("region_text").getAsString() + "|" + c.get("purpose_id").getAsString()
                + "|" + c.get("can_visit") + "|" + c.get("visit_day_type") + "|" + c.get("visit_time_type"));
        assertEquals("22.5415", c.get("latitude").getAsString());
        // The cover picked from the pictures folder was uploaded and stored under the upload URL.
        assertTrue(c.get("cover_image").getAsString().startsWith("https://api.sharehost.example/uploads/"));
        // detail is a JSON string; its first room's backItem holds the text and the one uploaded
        // picture.
        JsonObject living = new JsonParser().parse(c.get("detail").getAsString()).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("明亮的客厅", living.getAsJsonObject("backItem").get("textArea").getAsString());
        assertEquals(1, living.getAsJsonObject("backItem").getAsJsonArray("fileUpimg").size());
        // The published case also appears in the public feed.
        assertTrue(ids(api("GET", "v1/furniture/HomeCustomCase/lists?page=1&rows=50", "")).contains(c.get("id").getAsInt()));
    }

    @Test
    public void saveADraftAndResumeIt() throws Exception {
        Activity main = host.startSignedIn("13800110002", "草稿人");
        ShareActivity share = openShare(main);
        next(stepOne(share, "还没写完"));
        Fragment two = step(share, CreateShareTwoFragment.class);
        fillStepTwo(two, 0, 0, 0);
        next(two);
        Fragment three = step(share, CreateShareThreeFragment.class);
        ((CheckBox) in(three, R.id.cb_visit)).setChecked(true);
        // Saving keeps the case as a draft and closes the screen.
        in(three, R.id.bt_save).performClick();
        host.waitFor(share::isFinishing);
        assertEquals("已保存草稿", ShadowToast.getTextOfLatestToast());

        // with no extras, and with extras but no case id, the draft comes back into the steps
        for (Intent intent : new Intent[]{null, new Intent(main, ShareActivity.class).putExtra("id", 0)}) {
            share = intent == null ? openShare(main) : (ShareActivity) host.open(intent);
            Fragment one = step(share, CreateShareOneFragment.class);
            assertEquals("还没写完", ((EditText) in(one, R.id.et_title)).getText().toString());
        }
        next(step(share, CreateShareOneFragment.class));
        two = step(share, CreateShareTwoFragment.class);
        // The region data loads after a delay, so the address fills in only once it arrives.
        host.idle(800);
        assertEquals("广东省 深圳市 福田区", ((TextView) in(two, R.id.tv_address)).getText().toString());
        assertEquals("一室", ((TextView) in(two, R.id.tv_type)).getText().toString());
        next(two);
        assertTrue(((CheckBox) in(step(share, CreateShareThreeFragment.class), R.id.cb_visit)).isChecked());
        // The server still holds it as a draft, with status 0.
        assertEquals(0, myCase(0).get("status").getAsInt());
    }

    @Test
    public void editMyCase() throws Exception {
        host.server.createUser("13800110003", "", "改案例");
        // One room with text and no pictures, which step three must show.
        String detail = "[{\"id\":\"1 \",\"text\":\"客厅\",\"backItem\":{\"textArea\":\"旧客厅\",\"fileUpimg\":[]}}]";
        // This api() sends no body, so all fields go in the query string, with the Chinese values
        // encoded.
        api("POST", "v1/furniture/HomeCustomCase/manage?status=1&can_visit=0&title=" + enc("旧标题") + "&cover_image=uploads/c.png"
                + "&house_style=" + enc("三室") + "&style_id=3&area=120&budget=" + enc("30万") + "&owner_age=" + enc("80后")
                + "&province_id=440000&city_id=440300&regoin_id=440305&region_text=" + enc("广东省 深圳市 南山区")
                + "&address=" + enc("科技园1号") + "&detail=" + enc(detail), host.server.login("13800110003"));
        Activity main = host.startSignedIn("13800110003", "改案例");
        View setting = myRow(main).findViewById(R.id.ibt_setting);
        // The row's settings menu offers modify, which opens ShareActivity on this case.
        setting.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_modify).performClick();
        ShareActivity share = (ShareActivity) host.open(host.nextStarted());
        Fragment one = step(share, CreateShareOneFragment.class);
        assertEquals("旧标题", ((EditText) in(one, R.id.et_title)).getText().toString());
        type(one, R.id.et_title, "新标题");
        next(one);
        Fragment two = step(share, CreateShareTwoFragment.class);
        host.idle(800);
        // style_id 3 comes back as its name on step two.
        assertEquals("新中式", ((TextView) in(two, R.id.tv_style)).getText().toString());
        next(two);
        Fragment three = step(share, CreateShareThreeFragment.class);
        assertEquals("旧客厅", ((TextView) row(three, 0).findViewById(R.id.tv_text)).getText().toString());
        in(three, R.id.bt_send).performClick();
        host.waitFor(share::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject c = myCase(0);
        // Only the title changes; area, district and the stored latitude stay as they were.
        assertEquals("新标题|120|440305|22.533", c.get("title").getAsString() + "|" + c.get("area").getAsString() + "|"
                + c.get("regoin_id") + "|" + c.get("latitude").getAsString());
        // A total of 1 shows the case was updated, not added.
        assertEquals(1, api("GET", "v1/furniture/HomeCustomCase/mypublish?page=1&rows=10", Constant.TOKEN).get("total").getAsInt());
    }

    @Test
    public void postAndEditAnExperience() throws Exception {
        Activity main = host.startSignedIn("13800110004", "写经验");
        main.findViewById(R.id.iv_publish).performClick();
        main.findViewById(R.id.bt_exp).performClick();
        PushExpActivity exp = (PushExpActivity) host.open(host.nextStarted());
        View push = exp.findViewById(R.id.bt_push);
        // Each press with a field missing shows a toast for the first gap, in the order title,
        // content, cover.
        push.performClick();
        assertEquals(exp.getString(R.string.tips_input_title), ShadowToast.getTextOfLatestToast());
        ((EditText) exp.findViewById(R.id.et_title)).setText("装修心得");
        push.performClick();
        assertEquals("请输入想分享的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) exp.findViewById(R.id.et_content)).setText("先做水电");
        push.performClick();
        assertEquals("请上传封面图片", ShadowToast.getTextOfLatestToast());
        RecyclerView grid = exp.findViewById(R.id.recycler);
        for (int n = 0; n < 2; n++) {
            tile(grid, n).performClick();
            dialog().findViewById(R.id.bt_select_pic).performClick();
            // Every picture adds a tile and the add tile stays, so the count is pictures plus one:
            // 2, then 3.
            int count = n + 2;
            host.waitFor(() -> grid.getAdapter().getItemCount() == count);
        }
        // a picture tile is no add button
        tile(grid, 0).performClick();
        host.idle(100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        push.performClick();
        host.waitFor(exp::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject posted = myCase(0);
        // Both pictures are in detail.
        assertEquals(2, new JsonParser().parse(posted.get("detail").getAsString()).getAsJsonArray().size());

        // edit from my publications: the row hands over its title, content and pictures
        myRow(host.startSignedIn("13800110004", "写经验")).findViewById(R.id.ibt_setting).performClick();
        exp = (PushExpActivity) host.open(host.nextStarted());
        assertEquals("先做水电", ((EditText) exp.findViewById(R.id.et_content)).getText().toString());
        RecyclerView grid2 = exp.findViewById(R.id.recycler);
        host.idle(100);
        // The two stored pictures come back, plus the add tile.
        assertEquals(3, grid2.getAdapter().getItemCount());
        // Removing the first picture leaves one in detail.
        grid2.getChildAt(0).findViewById(R.id.ll_del).performClick();
        ((EditText) exp.findViewById(R.id.et_title)).setText("装修心得（二）");
        exp.findViewById(R.id.bt_push).performClick();
        host.waitFor(exp::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject edited = myCase(0);
        // The same id: the edit changed the record and added none.
        assertEquals(posted.get("id"), edited.get("id"));
        assertEquals("装修心得（二）", edited.get("title").getAsString());
        assertEquals(1, new JsonParser().parse(edited.get("detail").getAsString()).getAsJsonArray().size());
    }

    // ---------------------------------------------------------------- the rules the jobs rest on

    @Test
    public void eachStepChecksItsFieldsInOrderAndAnUnknownAddressStaysOnStepTwo() throws Exception {
        ShareActivity share = openShare(host.startSignedIn("13800110005", "校验"));
        Fragment one = step(share, CreateShareOneFragment.class);
        // Each press of next with a field missing shows that field's tip, title first, then cover.
        next(one);
        assertEquals(share.getString(R.string.tips_input_title), ShadowToast.getTextOfLatestToast());
        type(one, R.id.et_title, "标题");
        next(one);
        assertEquals(share.getString(R.string.tips_setting_cover_image), ShadowToast.getTextOfLatestToast());
        in(one, R.id.iv_picture).performClick();
        dialog().findViewById(R.id.bt_select_pic).performClick();
        // cover_image is set once the picked picture is stored.
        host.waitFor(() -> share.customDetail.cover_image != null);
        // the preview shows the picture stored as the cover
        host.idle(100);
        // Reads the Glide request on the preview; its model is the stored cover.
        assertEquals(share.customDetail.cover_image, glideModel(in(one, R.id.iv_picture)));
        next(one);
        Fragment two = step(share, CreateShareTwoFragment.class);
        host.idle(800);
        int[] tips = {R.string.tips_select_house_type, R.string.tips_select_style, R.string.tips_input_area,
                R.string.tips_input_decorate_price, R.string.tips_select_birth_year, R.string.tips_select_address,
                R.string.tips_input_area_addr};
        Runnable[] fills = {() -> pick(two, R.id.bt_type, 0), () -> pick(two, R.id.bt_style, 0),
                () -> type(two, R.id.et_area, "60"), () -> type(two, R.id.et_price, "5万"),
                () -> pick(two, R.id.bt_year, 0), () -> pickNingbo(two), () -> type(two, R.id.et_detail_address, "天一广场")};
        // Each round presses next, expects the tip for the first empty field, then fills that
        // field, so the tips come in the array's order.
        for (int i = 0; i < tips.length; i++) {
            next(two);
            assertEquals(share.getString(tips[i]), ShadowToast.getTextOfLatestToast());
            fills[i].run();
        }
        // The region is now Ningbo, with the district left to the default.
        assertTrue(((TextView) in(two, R.id.tv_address)).getText().toString().startsWith("浙江省 宁波市 "));
        next(two);
        host.idle(300);
        // The address cannot be found, a toast says so, and step two stays the only step shown.
        assertEquals("未找到该地址，请检查后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(two), shown(share));
    }

    @Test
    public void stepFourReturnsToOneStepThreeAndAnUncertifiedHostMeetsTheGate() throws Exception {
        ShareActivity share = openShare(host.startSignedIn("13800110006", "未认证"));
        next(stepOne(share, "想开放参观"));
        Fragment two = step(share, CreateShareTwoFragment.class);
        fillStepTwo(two, 0, 0, 0);
        next(two);
        Fragment three = step(share, CreateShareThreeFragment.class);
        // Row 1 opens step four for the second room.
        row(three, 1).findViewById(R.id.iv_right).performClick();
        Fragment four = step(share, CreateShareFourFragment.class);
        type(four, R.id.et_content, "餐厅");
        in(four, R.id.bt_confirm).performClick();
        three = step(share, CreateShareThreeFragment.class);
        // After confirming, step four is gone and step three is the only step shown.
        assertEquals(List.of(three), shown(share));
        // The left arrow goes back to step two.
        in(three, R.id.iv_left).performClick();
        host.idle(100);
        assertEquals(List.of(two), shown(share));

        next(two);
        three = step(share, CreateShareThreeFragment.class);
        ((CheckBox) in(three, R.id.cb_visit)).setChecked(true);
        in(three, R.id.bt_send).performClick();
        // An uncertified owner who opens visits is stopped with a toast and a dialog.
        assertEquals(share.getString(R.string.please_certification), ShadowToast.getTextOfLatestToast());
        dialog().findViewById(R.id.bt_confirm).performClick();
        // The dialog's confirm opens certification; the share screen stays open and nothing is
        // published.
        assertEquals(CertificationActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        assertFalse(share.isFinishing());
        assertEquals(0, api("GET", "v1/furniture/HomeCustomCase/mypublish?page=1&rows=10", Constant.TOKEN).get("total").getAsInt());
    }

    // ---------------------------------------------------------------- helpers

    private ShareActivity openShare(Activity main) throws Exception {
        // The publish button, then the case choice, and the started screen is opened.
        main.findViewById(R.id.iv_publish).performClick();
        main.findViewById(R.id.bt_case).performClick();
        return (ShareActivity) host.open(host.nextStarted());
    }

    /** Step 1 with a title and a cover from the gallery; returns the step. */
    private Fragment stepOne(ShareActivity share, String title) throws Exception {
        Fragment one = step(share, CreateShareOneFragment.class);
        type(one, R.id.et_title, title);
        in(one, R.id.iv_picture).performClick();
        dialog().findViewById(R.id.bt_select_pic).performClick();
        // Step one is done only once the cover is stored.
        host.waitFor(() -> share.customDetail.cover_image != null);
        return one;
    }

    /** Step 2 with the given wheel turns for house type, style and birth decade, the default region and a street. */
    private void fillStepTwo(Fragment two, int typeRows, int styleRows, int yearRows) throws Exception {
        // Waits for the wheels' data to load before picking.
        host.idle(800);
        pick(two, R.id.bt_type, typeRows);
        pick(two, R.id.bt_style, styleRows);
        type(two, R.id.et_area, "98");
        type(two, R.id.et_price, "20万");
        pick(two, R.id.bt_year, yearRows);
        in(two, R.id.bt_address).performClick();
        // Confirming without turning keeps the default region: Guangdong, Shenzhen, Futian.
        dialog().findViewById(R.id.picker_ok).performClick();
        type(two, R.id.et_detail_address, "深南大道1号");
    }

    /** The region wheel turned to 浙江省, then 宁波市, each turn loading the next level. */
    private void pickNingbo(Fragment two) {
        try {
            in(two, R.id.bt_address).performClick();
            Dialog d = dialog();
            // Turns the province wheel three rows, then waits for its cities to load; the city
            // turn then waits again for the districts.
            turn(d.findViewById(R.id.picker_province), 3);
            host.idle(500);
            turn(d.findViewById(R.id.picker_city), 1);
            host.idle(500);
            d.findViewById(R.id.picker_ok).performClick();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void pick(Fragment f, int button, int rows) {
        try {
            in(f, button).performClick();
            Dialog d = dialog();
            turn(d.findViewById(R.id.picker), rows);
            d.findViewById(R.id.bt_confirm).performClick();
        } catch (Exception e) {
            // Same wrapping as pickNingbo, for use in the fills array.
            throw new IllegalStateException(e);
        }
    }

    /** Drags the wheel up by the given number of rows. */
    private static void turn(PickerView p, int rows) {
        long t = SystemClock.uptimeMillis();
        float x = p.getWidth() / 2f;
        float y = p.getHeight() / 2f;
        // Treats one row as a fifth of the wheel's height: a wheel 500 high turned 3 rows is
        // dragged 300 px up from its center.
        float to = y - rows * p.getHeight() / 5f;
        // All three events share one time stamp, so the drag carries no speed and the wheel
        // settles where it was dropped.
        p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, to, 0));
        p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, to, 0));
    }

    private Fragment step(FragmentActivity a, Class<?> type) throws Exception {
        // Waits until the topmost shown step has the given class, then idles so its view has
        // settled before it is used.
        host.waitFor(() -> {
            List<Fragment> s = shown(a);
            return s.size() > 0 && type.isInstance(s.get(s.size() - 1));
        });
        host.idle(100);
        List<Fragment> s = shown(a);
        return s.get(s.size() - 1);
    }

    /** The steps not hidden in the screen's container, bottom first. */
    private static List<Fragment> shown(FragmentActivity a) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Only steps in the content container count, hidden ones are skipped, and the
            // manager's order is kept.
            if (f.getId() == R.id.fl_content && !f.isHidden()) out.add(f);
        }
        return out;
    }

    private static View in(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    private static void next(Fragment f) {
        // The title bar's right button moves to the next step.
        in(f, R.id.tv_title_right).performClick();
    }

    private static void type(Fragment f, int id, String text) {
        ((EditText) in(f, id)).setText(text);
    }

    private static View row(Fragment three, int i) {
        // Reads an attached child, so only rows on screen can be reached.
        return ((ListView) in(three, R.id.lv_content)).getChildAt(i);
    }

    private static View tile(RecyclerView grid, int i) {
        return grid.getChildAt(i).findViewById(R.id.fiv);
    }

    private Dialog dialog() throws Exception {
        // Waits for the newest dialog to show, then idles so its views are laid out.
        host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        host.idle(100);
        return ShadowDialog.getLatestDialog();
    }

    /** The first row of "my publications" (tab 1). */
    private View myRow(Activity main) throws Exception {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0);
        // Tab 1 is my publications; the list is found by its fragment tag.
        tabs.getChildAt(1).performClick();
        ListView list = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("myPushFragment")
                .getView().findViewById(R.id.lv_content);
        host.waitFor(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    private static Object glideModel(View view) throws Exception {
        // The Glide request sits in the view's tag; its private model field is read by reflection.
        Object request = view.getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    /** My newest case or experience, in full, as the stand-in holds it. */
    private JsonObject myCase(int i) throws Exception {
        // Finds the id at position i on the signed-in user's first page, then fetches that record
        // in full.
        JsonObject page = api("GET", "v1/furniture/HomeCustomCase/mypublish?page=1&rows=10", Constant.TOKEN);
        int id = page.getAsJsonArray("data").get(i).getAsJsonObject().get("id").getAsInt();
        return api("GET", "v1/furniture/HomeCustomCase?id=" + id, Constant.TOKEN);
    }

    private static List<Integer> ids(JsonObject page) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : page.getAsJsonArray("data")) ids.add(e.getAsJsonObject().get("id").getAsInt());
        return ids;
    }

    private JsonObject api(String method, String path, String token) throws Exception {
        // Appends "&channel=3&apptoken=", so every path given here must already contain a "?".
        URL url = new URL(host.server.baseUrl() + path + "&channel=3&apptoken=" + token);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod(method);
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject env = new JsonParser().parse(in).getAsJsonObject();
            assertEquals(env.toString(), 0, env.get("errorCode").getAsInt());
            // Data that is not an object yields an empty JsonObject rather than null.
            return env.get("data").isJsonObject() ? env.getAsJsonObject("data") : new JsonObject();
        }
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }
}
