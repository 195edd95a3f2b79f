package com.jalbeza.mjpt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.activity.my.setting.ModifyNameActivity;
import com.jalbeza.mjpt.bean.UserInfo;
import com.jalbeza.mjpt.launch.Host;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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

    /** Opens the "我的" tab of MainActivity, taps the entry and opens the screen it starts. */
    private Activity fromMyTab(Activity main, int entry) throws Exception {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(4).performClick();
        host.idle(100);
        main.findViewById(entry).performClick();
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
}
