/*
 * Checks what WelcomeActivity does at launch. It runs a version check against host.server and,
 * when a newer version is published, shows an update dialog. It then routes to GuideActivity on a
 * first run, to WXEntryActivity without a valid token, or to MainActivity with one. Tests set the
 * first-run flag and the token through notFirstRun before calling start(). Version changes are
 * made in try/finally blocks: version 7 is put back and versions 8 and 9 are withdrawn again, so
 * later tests see the same version list.
 */
package com.jalbeza.mjpt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.activity.GuideActivity;
import com.jalbeza.mjpt.activity.MainActivity;
import com.jalbeza.mjpt.activity.WelcomeActivity;
import com.jalbeza.mjpt.launch.Host;
import com.jalbeza.mjpt.wxapi.WXEntryActivity;
import java.io.File;
import java.util.zip.ZipFile;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start: version check, first-run guide, routing by the saved token. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = Host.start();
    }

    /**
     * Each call opens a new WelcomeActivity, as a cold launch would.
     */
    private Activity start() throws Exception {
        Intent main = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
        return host.open(main);
    }

    /**
     * Must run before start() so WelcomeActivity reads these values. A null token leaves the saved
     * token preference untouched.
     */
    private static void notFirstRun(String token) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("mjpt.xml", Context.MODE_PRIVATE).edit().putBoolean("is_first", false).commit();
        if (token != null) com.jalbeza.mjpt.utils.AndroidUtils.writeSharedPreferencesString(app, "token", token);
    }

    @Test
    public void firstStartShowsTheGuideAndLaterStartsGoToLogin() throws Exception {
        Activity welcome = start();
        // Advances the main looper by 2.5 s, long enough for the welcome screen to have routed.
        host.idle(2500);
        Intent next = host.nextStarted();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        Activity guide = host.open(next);
        guide.findViewById(R.id.bt_start).performClick();
        assertEquals(com.jalbeza.mjpt.activity.WXLoginActivity.class.getName(), host.nextStarted().getComponent().getClassName());

        // This test never cleared is_first, so this second start goes to login only because the
        // steps above recorded the first run.
        start();
        host.idle(2500);
        assertEquals(WXEntryActivity.class.getName(), host.nextStarted().getComponent().getClassName());

        // a version check the server refuses (no version to offer) still moves on
        host.server.withdrawVersion(7);
        try {
            start();
            host.waitFor(() -> host.nextStartedPeek() != null);
            assertEquals(WXEntryActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        } finally {
            // Republishes version 7 with its values so later tests find it again.
            host.server.publishVersion(7, "1.2.4", false, "首页案例支持按距离排序");
        }
    }

    @Test
    public void optionalUpdateCanBeDeferredButAForcedOneCannot() throws Exception {
        // No token is saved, so after the dialog the route is the login screen.
        notFirstRun(null);
        host.server.publishVersion(8, "1.2.5", false, "修复问题");
        try {
            start();
            host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            View later = dialog.findViewById(R.id.bt_close);
            // An optional update shows a visible close button, and closing it lets routing
            // continue.
            assertEquals(View.VISIBLE, later.getVisibility());
            later.performClick();
            host.idle(2500);
            assertEquals(WXEntryActivity.class.getName(), host.nextStarted().getComponent().getClassName());

            host.server.publishVersion(9, "1.3.0", true, "必须更新");
            // Clears the previous dialog so the wait below sees only the new one.
            ShadowDialog.reset();
            Activity welcome = start();
            host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            dialog = ShadowDialog.getLatestDialog();
            // A forced update hides the close button and cannot be cancelled, and 2.5 s later
            // still nothing has been started.
            assertEquals(View.INVISIBLE, dialog.findViewById(R.id.bt_close).getVisibility());
            assertFalse(shadowOf(dialog).isCancelable());
            host.idle(2500);
            assertNull(host.nextStarted());

            // update: a download the server answers with not found is reported and not installed
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // With version 9 withdrawn the download is answered with not found, which toasts and
            // starts nothing.
            host.server.withdrawVersion(9);
            dialog.findViewById(R.id.bt_update).performClick();
            host.waitFor(() -> "更新失败!".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(host.nextStarted());

            // then the APK is downloaded, saved and handed to the installer through the FileProvider
            host.server.publishVersion(9, "1.3.0", true, "必须更新");
            dialog.findViewById(R.id.bt_update).performClick();
            host.waitFor(() -> host.nextStartedPeek() != null);
            // After downloading, the app first opens the settings screen for unknown app sources.
            // Only when that result comes back with RESULT_OK does it start the installer.
            Intent unknownSources = host.nextStarted();
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, unknownSources.getAction());
            File apk = new File(Environment.getExternalStorageDirectory(), "mjpt.apk");
            // The saved file must open as a ZIP containing version.txt, which shows the body was
            // written whole.
            assertTrue(new ZipFile(apk).getEntry("version.txt") != null);
            shadowOf(welcome).receiveResult(unknownSources, Activity.RESULT_OK, null);
            Intent install = host.nextStarted();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            // The installer gets a FileProvider content URI for external/mjpt.apk, not a file
            // path.
            assertEquals("content://com.jalbeza.mjpt.fileprovider/external/mjpt.apk", install.getData().toString());
        } finally {
            host.server.withdrawVersion(8);
            host.server.withdrawVersion(9);
        }
    }

    @Test
    public void savedTokenOpensMainAndAnUnknownOneAsksToLogInAgain() throws Exception {
        // With a valid saved token, the launch goes straight to MainActivity.
        assertTrue(host.startSignedIn("13800000061", "老用户") instanceof MainActivity);

        // A token host.server does not know leads back to login with a toast.
        notFirstRun("no-such-token");
        start();
        host.waitFor(() -> host.nextStartedPeek() != null);
        assertEquals(WXEntryActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        assertNotNull(ShadowToast.getLatestToast());
    }
}
