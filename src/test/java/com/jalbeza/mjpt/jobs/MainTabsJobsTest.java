/*
 * Runs whole user jobs on the five main tabs of MainActivity under Robolectric, against the server
 * that Host starts. Each test seeds users, cases and bookings straight on host.server or through
 * api(), which sends the same HTTP calls another client would make. It then signs in, drives the
 * screen with clicks, drags and popup taps, and compares what the lists show with what the server
 * returns for the same query. The host field is set before every test, but main is set only by
 * signIn, so every helper that reads main must run after it. Waiting always goes through
 * host.waitFor or host.idle.
 */
package com.jalbeza.mjpt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.activity.MainActivity;
import com.jalbeza.mjpt.activity.MyWebViewActivity;
import com.jalbeza.mjpt.activity.PushExpActivity;
import com.jalbeza.mjpt.activity.SearchActivity;
import com.jalbeza.mjpt.activity.custom.CustomDetailActivity;
import com.jalbeza.mjpt.activity.my.CertificationActivity;
import com.jalbeza.mjpt.activity.my.MyCodeActivity;
import com.jalbeza.mjpt.activity.my.MyIntegralActivity;
import com.jalbeza.mjpt.activity.my.MyRewardActivity;
import com.jalbeza.mjpt.activity.my.SettingActivity;
import com.jalbeza.mjpt.activity.my.ShareActivity;
import com.jalbeza.mjpt.activity.my.VisitSettingActivity;
import com.jalbeza.mjpt.launch.Host;
import com.jalbeza.mjpt.utils.Constant;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.time.LocalDate;
import java.util.ArrayList;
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
import org.robolectric.util.ReflectionHelpers;

/** The main tabs: home feed, my publications, publish choice, visit requests, my profile. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsJobsTest {
    /**
     * Holds the server used for seeding and checking, and the queue of started screens that
     * started() reads.
     */
    private Host host;
    /**
     * Null until signIn runs; fragment, list, drag and clickTab all dereference it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Started again before every test, so no test relies on the screens of an earlier one.
        host = Host.start();
        // a finger on the screen puts the window in touch mode, as on a phone
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    /** A call to the stand-in as another client would make it; returns the envelope's data. */
    private JsonObject api(String method, String path, String token, String... kv) throws Exception {
        // The token always comes first, even when it is empty, so every request carries apptoken;
        // feed() passes "" for calls made without a user.
        StringBuilder q = new StringBuilder("apptoken=" + token);
        // Reads kv as name/value pairs and URL-encodes only the values; an odd count throws at
        // kv[i + 1]. For example, ("rows","6","page","1") with an empty token gives
        // "apptoken=&rows=6&page=1".
        for (int i = 0; i < kv.length; i += 2) q.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        // GET puts the parameters in the URL; any other method sends the same string as a form
        // body.
        boolean query = method.equals("GET");
        HttpURLConnection c = (HttpURLConnection) new URL(host.server.baseUrl() + path + (query ? "?" + q : "")).openConnection();
        c.setRequestMethod(method);
        if (!query) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(q.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject env = new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        // Any nonzero errorCode fails the test, with the whole envelope as the message, so callers
        // never see a failed reply.
        assertEquals(env.toString(), 0, env.get("errorCode").getAsInt());
        // Data that is an array or a primitive yields null, so callers read fields only from
        // endpoints whose data is an object.
        return env.get("data").isJsonObject() ? env.getAsJsonObject("data") : null;
    }

    /** Publishes a visitable case as the user of the token: style, district and purposes as given. */
    private void publishCase(String token, String title, int style, int district, String purposes) throws Exception {
        // City, coordinates, address and visit settings are fixed, and can_visit is 1, so every
        // case made here can be booked by bookVisits.
        api("POST", "v1/furniture/HomeCustomCase/manage", token, "title", title, "cover_image", "img/c.png", "status", "1",
                "style_id", "" + style, "city_id", "440300", "regoin_id", "" + district, "purpose_id", purposes,
                "address", "测试路1号", "describe", "测试", "latitude", "22.5", "longitude", "114.0",
                "can_visit", "1", "visit_day_type", "1", "visit_time_type", "1");
    }

    /** Titles of the feed page the stand-in gives for these filters. */
    private List<String> feed(String... kv) throws Exception {
        // Asked without a user, and kept in the server's order, so the result can be compared row
        // for row with the titles the home list shows.
        JsonObject page = api("GET", "v1/furniture/HomeCustomCase/lists", "", kv);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < page.getAsJsonArray("data").size(); i++) {
            titles.add(page.getAsJsonArray("data").get(i).getAsJsonObject().get("title").getAsString());
        }
        return titles;
    }

    private void signIn(String phone, String nick) throws Exception {
        // The cast holds only when startSignedIn lands on MainActivity.
        main = (MainActivity) host.startSignedIn(phone, nick);
    }

    private Fragment fragment(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private ListView list(String tag) {
        // Every tab fragment is read through lv_content; a fragment that is not created yet, or
        // has no view, throws here.
        return fragment(tag).getView().findViewById(R.id.lv_content);
    }

    /** The row at the position as the list draws it. */
    private static View row(ListView list, int position) {
        // Asks the adapter for a new view with no view to reuse, so it shows the adapter's data
        // even for rows off the screen. It is not attached to the list, so clicks on it reach no
        // handler; shown() is used for clicks.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Titles on the list's rows that show a tv_title, top to bottom. */
    private static List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View r = row(list, i);
            // Skips the rows that have no tv_title (the banner, the filter bar, the empty row), so
            // the result lines up with feed().
            if (r.findViewById(R.id.tv_title) != null) out.add(text(r, R.id.tv_title));
        }
        return out;
    }

    /** A finger drag over the view from one fraction of its height to another, through the activity. */
    private void drag(View v, float from, float to) {
        int[] at = new int[2];
        // Uses window coordinates because the events go to the activity, which routes them down
        // from the window.
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y0 = at[1] + v.getHeight() * from;
        // For a view at y=100 with height 800, a drag from 0.6 to 0.3 runs from y=580 up to y=340.
        float y1 = at[1] + v.getHeight() * to;
        long t = SystemClock.uptimeMillis();
        // Dispatching through the activity, not the view, lets parents such as SwipeRefreshLayout
        // intercept the gesture as they would on a phone.
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        // Ten moves, 20 ms apart, cover the distance in equal steps; the UP at 220 ms closes a 200
        // ms drag.
        for (int i = 1; i <= 10; i++) {
            main.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
        }
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y1, 0));
    }

    /** Scrolls to the end of the list and pulls up, as a user does to load the next page. */
    private void scrollToEndAndPull(ListView list) throws Exception {
        // Selecting the last row puts it on screen. The scroll then moves the list by how far the
        // last child's bottom sits below the list's height, so the last row ends flush with the
        // bottom edge before the upward drag.
        list.setSelection(list.getAdapter().getCount() - 1);
        host.idle(300);
        list.scrollListBy(list.getChildAt(list.getChildCount() - 1).getBottom() - list.getHeight());
        host.idle(300);
        drag(list, 0.6f, 0.3f);
    }

    /** Pulls the list down from its top, as a user does to refresh. */
    private void pullDown(ListView list) throws Exception {
        list.setSelection(0);
        host.idle(300);
        // The drag runs from 10% to 90% of the height; the assertion that follows shows the swipe
        // layout took the gesture.
        drag(list, 0.1f, 0.9f);
        // The cast holds only while the list sits directly inside a SwipeRefreshLayout.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        assertTrue(swipe.isRefreshing());
        // the spinner then slides into place as a view animation, whose end starts the refresh;
        // Robolectric does not report that end to the view, so it is reported here as Android would
        for (int i = 0; i < swipe.getChildCount(); i++) {
            // Every child except the list gets the call, which reaches the spinner view.
            if (swipe.getChildAt(i) != list) ReflectionHelpers.callInstanceMethod(swipe.getChildAt(i), "onAnimationEnd");
        }
    }

    /** A tap on an option of a popup menu (the menus act only on pressed buttons). */
    private static void tap(View v) {
        // Pressed is set before the click and cleared after it, as a real tap would do.
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
    }

    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view may carry the text; a missing or doubled text fails, with the text as
        // the message.
        assertEquals(text, 1, found.size());
        return found.get(0);
    }

    /** The next screen the app opened, which must be the given one. */
    private Intent started(Class<?> screen) throws Exception {
        // Waits for any started screen, then takes it off the queue, so each call checks the next
        // screen in the order the app opened them.
        host.waitFor(() -> host.nextStartedPeek() != null);
        Intent next = host.nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static PopupWindow menu() {
        // Only the newest popup is returned; a menu opened later replaces the earlier one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static int id(JsonArray rows, int i) {
        return rows.get(i).getAsJsonObject().get("id").getAsInt();
    }

    /** The list's row at the position as it is on the screen (scrolled into view). */
    private View shown(ListView list, int position) throws Exception {
        // Selecting the position brings it on screen. The child index is the position minus the
        // first visible one: position 10 with row 8 at the top is child 2.
        list.setSelection(position);
        host.idle(300);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private void waitRows(ListView list, int count) throws Exception {
        // Waits for an exact count, and for the adapter to exist at all, since it may not be set
        // until the first page arrives.
        host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
    }

    private void clickTab(int slot) throws Exception {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(slot).performClick();
        host.idle(100);
    }

    @Test
    public void tabsSwitchPagesTheLocationSortsByDistanceAndBackTwiceLeaves() throws Exception {
        signIn("13800080011", "八号一");
        // The tags are in slot order: index i is the fragment for slot i.
        String[] tags = {"mainFragment", "myPushFragment", "addFragment", "orderFragment", "myFragment"};
        // Visits every tab once and ends on the home tab, where the rest of the test continues.
        for (int slot : new int[]{1, 3, 4, 2, 0}) {
            // Slot 2 is reached through the publish button rather than a tab.
            if (slot == 2) main.findViewById(R.id.iv_publish).performClick();
            else clickTab(slot);
            host.idle(100);
            // For each slot, exactly one of the five fragments is visible: the one at the same
            // index.
            for (int i = 0; i < 5; i++) assertEquals(tags[i] + " at " + slot, i == slot, fragment(tags[i]).isVisible());
        }

        // Grants the permission and sets the GPS fix, then delivers the permission result
        // directly, as the system would after a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.57);
        here.setLongitude(114.049);
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        main.onRequestPermissionsResult(5, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        ListView home = list("mainFragment");
        host.waitFor(() -> home.getAdapter() != null && home.getAdapter().getCount() >= 9);
        // The filter bar is row 1; its fourth label opens the sort menu.
        shown(home, 1).findViewById(R.id.tv_label_4).performClick();
        tap(withText(menu().getContentView(), "距离最近"));
        // The wait ends only once the list is re-sorted and this case leads it.
        host.waitFor(() -> titles(home).indexOf("福田老房翻新成新中式") == 0);
        // Row 2 is the first card, after the banner (0) and the filter bar (1); its address ends
        // with its distance from the set fix.
        assertTrue(text(row(home, 2), R.id.tv_address).endsWith("0.0km"));

        // the network location updates end with the screen that asked for them
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        LocationManager locations = (LocationManager) again.get().getSystemService(Context.LOCATION_SERVICE);
        int listening = shadowOf(locations).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size();
        assertTrue(listening > 0);
        again.pause().stop().destroy();
        // Destroying the screen removes exactly the one network listener it added.
        assertEquals(listening - 1, shadowOf(locations).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        // The first press only warns.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Waiting 2.1 s lets the window of the first press pass, so the next press warns again
        // instead of leaving.
        host.idle(2100);
        ShadowToast.reset();
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Replaces the security manager so that System.exit throws instead of ending the test JVM;
        // the empty checkPermission lets every other check pass, including putting the old manager
        // back.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // This third press comes within 2 s of the second, so the activity calls exit with
            // status 0.
            main.dispatchKeyEvent(back);
            throw new AssertionError("the second press within 2 s did not leave");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The old manager is restored even if the press does not exit, so later tests run
            // normally.
            System.setSecurityManager(before);
        }
        // The activity is finished before it exits.
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeFeedShowsBannerFilterBarAndCardsPagesOnAndOpensCardsAndSearch() throws Exception {
        // A certified seller publishes first, so this case is the newest and heads the first page.
        String seller = "13800080021";
        host.server.createUser(seller, "x", "八号卖家");
        host.server.setCertified(seller, true);
        publishCase(host.server.login(seller), "八号的南山北欧", 2, 440305, "1,3");
        signIn("13800080022", "八号看客");
        ListView home = list("mainFragment");
        host.waitFor(() -> home.getAdapter() != null && home.getAdapter().getCount() >= 9);
        // The banner row holds the ViewPager as its first child.
        ViewPager pages = (ViewPager) ((ViewGroup) row(home, 0)).getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        // each banner opens the page it advertises
        String[] ads = {"integral/top?", "active/detail?id=1&", "custom/detail?id=1&"};
        for (int i = 0; i < 3; i++) {
            ((View) pages.getAdapter().instantiateItem(pages, i)).performClick();
            WebView web = host.open(started(MyWebViewActivity.class)).findViewById(R.id.web_view);
            assertEquals("http://wx.portal.example/" + ads[i] + "apptoken=" + Constant.TOKEN, shadowOf(web).getLastLoadedUrl());
        }
        assertEquals("风格", text(row(home, 1), R.id.tv_label_1));
        // Page size 6: the list's first page must match the server's first page of 6, title for
        // title.
        List<String> first = feed("rows", "6", "page", "1");
        assertEquals(first, titles(home));
        assertEquals("八号的南山北欧", first.get(0));

        scrollToEndAndPull(home);
        // More than 9 rows means the second page has been appended.
        host.waitFor(() -> home.getAdapter().getCount() > 9);
        first.addAll(feed("rows", "6", "page", "2"));
        assertEquals(first, titles(home));

        // Position 2 is the first card; the id it hands over must belong to the seller's case.
        shown(home, 2).performClick();
        int id = started(CustomDetailActivity.class).getIntExtra("id", 0);
        assertEquals("八号的南山北欧", api("GET", "v1/furniture/HomeCustomCase", "", "id", "" + id).get("title").getAsString());

        fragment("mainFragment").getView().findViewById(R.id.bt_to_search).performClick();
        // The search button opens search for the custom type.
        assertEquals("定制", started(SearchActivity.class).getStringExtra("type"));
    }

    @Test
    public void feedFiltersReloadPageOneTheEmptyRowShowsAndPullingDownClearsThem() throws Exception {
        String seller = "13800080024";
        host.server.createUser(seller, "x", "八号新卖家");
        host.server.setCertified(seller, true);
        publishCase(host.server.login(seller), "八号的南山北欧二", 2, 440305, "1,3");
        signIn("13800080023", "八号筛选");
        ListView home = list("mainFragment");
        host.waitFor(() -> home.getAdapter() != null && home.getAdapter().getCount() >= 9);
        // Labels and choices are paired by index: style, district, then sort order.
        int[] labels = {R.id.tv_label_1, R.id.tv_label_2, R.id.tv_label_4};
        String[] picks = {"北欧", "南山区", "人气最高"};
        for (int i = 0; i < 3; i++) {
            // the banner is scrolled away: the filter bar is the first row on the screen
            View label = shown(home, 1).findViewById(labels[i]);
            label.performClick();
            assertTrue(menu().isShowing());
            // The label stays selected while its menu is open.
            assertTrue(label.isSelected());
            tap(withText(menu().getContentView(), picks[i]));
            // Tapping a choice closes the menu.
            assertFalse(menu().isShowing());
        }
        // The same filters, given as server parameters, with page 1 of size 6: the list must show
        // exactly these titles.
        List<String> expected = feed("style_id", "2", "city_id", "440305", "purpose_id", "0", "order_by", "1", "rows", "6", "page", "1");
        host.waitFor(() -> expected.equals(titles(home)));
        assertEquals("南山三房的原木北欧风", expected.get(0));
        assertTrue(expected.contains("八号的南山北欧二"));

        shown(home, 1).findViewById(R.id.tv_label_3).performClick();
        tap(withText(menu().getContentView(), "书房"));
        // This purpose has no cases, so the list shrinks below 9 rows and no row carries a title.
        host.waitFor(() -> home.getAdapter().getCount() < 9 && titles(home).isEmpty());
        // The empty row takes the place of the first card.
        assertEquals("暂无数据", text(row(home, 2), R.id.tv_no_data));

        // Pulling down clears every filter and reloads the plain first page.
        pullDown(home);
        host.waitFor(() -> home.getAdapter().getCount() >= 9);
        assertEquals(feed("rows", "6", "page", "1"), titles(home));
    }

    @Test
    public void myPublicationsShowStatePageOnAndOpenOrManageTheRightRow() throws Exception {
        String me = "13800080031";
        host.server.createUser(me, "x", "八号作者");
        host.server.setCertified(me, true);
        String token = host.server.login(me);
        // One experience, one draft (status 0) and nine published cases make 11 items, one more
        // than the list's first page of 10.
        api("POST", "v1/furniture/HomeCustomCase/caseExp", token, "title", "八号经验", "content", "先量尺寸",
                "detail", "[{\"path\":\"img/e.png\"}]");
        api("POST", "v1/furniture/HomeCustomCase/manage", token, "title", "八号草稿", "status", "0");
        for (int i = 1; i <= 9; i++) publishCase(token, "八号案例" + i, 1, 440303, "1");
        // Twenty rows fetch all 11 in the server's order, so positions in the list can be checked
        // against ids.
        JsonArray mine = api("GET", "v1/furniture/HomeCustomCase/myPublish", token, "rows", "20").getAsJsonArray("data");

        signIn(me, "八号作者");
        clickTab(1);
        ListView push = list("myPushFragment");
        waitRows(push, 10);
        // Newest first: the last case published heads the list with the published icon, and the
        // draft at row 9 shows the unpublished one.
        assertEquals("八号案例9", text(row(push, 0), R.id.tv_title));
        assertEquals(R.drawable.icon_push_send, shadowOf(((ImageView) row(push, 0).findViewById(R.id.iv_state)).getDrawable()).getCreatedFromResId());
        assertEquals("八号草稿", text(row(push, 9), R.id.tv_title));
        assertEquals(R.drawable.icon_push_unsend, shadowOf(((ImageView) row(push, 9).findViewById(R.id.iv_state)).getDrawable()).getCreatedFromResId());

        scrollToEndAndPull(push);
        waitRows(push, 11);
        // The 11th item, the experience, arrives with page 2.
        View exp = shown(push, 10);
        assertEquals("八号经验", text(exp, R.id.tv_title));
        push.performItemClick(exp, 10, 10);
        Intent web = started(MyWebViewActivity.class);
        // The web screen gets the id as a string; the experience editor gets it as an int.
        assertEquals("" + id(mine, 10), web.getStringExtra("id"));
        assertEquals("exp", web.getStringExtra("type"));
        exp.findViewById(R.id.ibt_setting).performClick();
        Intent edit = started(PushExpActivity.class);
        assertEquals(id(mine, 10), edit.getIntExtra("id", 0));
        assertEquals("先量尺寸", edit.getStringExtra("content"));

        // rows of the first page after the second has loaded
        shown(push, 0).findViewById(R.id.ibt_setting).performClick();
        menu().getContentView().findViewById(R.id.bt_modify).performClick();
        assertEquals(id(mine, 0), started(ShareActivity.class).getIntExtra("id", 0));
        shown(push, 1).findViewById(R.id.ibt_setting).performClick();
        menu().getContentView().findViewById(R.id.bt_setting).performClick();
        Intent visit = started(VisitSettingActivity.class);
        assertEquals(id(mine, 1), visit.getIntExtra("id", 0));
        // The visit settings passed on match those publishCase stored.
        assertEquals(1, visit.getIntExtra("can_visit", 0));
        assertEquals(1, visit.getIntExtra("visit_time_type", 0));

        push.performItemClick(shown(push, 2), 2, 2);
        assertEquals(id(mine, 2), started(CustomDetailActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void publishButtonOffersACaseOrAnExperience() throws Exception {
        signIn("13800080041", "八号发布");
        main.findViewById(R.id.iv_publish).performClick();
        host.idle(100);
        assertTrue(fragment("addFragment").isVisible());
        fragment("addFragment").getView().findViewById(R.id.bt_case).performClick();
        // A new case and a new experience open with no extras at all.
        assertNull(started(ShareActivity.class).getExtras());
        fragment("addFragment").getView().findViewById(R.id.bt_exp).performClick();
        assertNull(started(PushExpActivity.class).getExtras());
    }

    /** The host's case with visits booked by a certified visitor on the days after today; returns the visitor's token. */
    private String bookVisits(String host_, String visitor, int days) throws Exception {
        // The owner publishes one case and is the only author, so the first row of myPublish is
        // that case.
        host.server.createUser(host_, "x", "八号屋主");
        host.server.setCertified(host_, true);
        String hostToken = host.server.login(host_);
        publishCase(hostToken, "八号可参观", 1, 440304, "1");
        JsonObject mine = api("GET", "v1/furniture/HomeCustomCase/myPublish", hostToken).getAsJsonArray("data").get(0).getAsJsonObject();
        host.server.createUser(visitor, "x", "八号访客");
        host.server.setCertified(visitor, true);
        String token = host.server.login(visitor);
        // Books one visit on each of days 1 to days. visitor_num is d%3+1 and platform_with is
        // d%2, so day 1 books 2 visitors with platform_with 1.
        for (int d = 1; d <= days; d++) {
            api("GET", "v1/furniture/HomeCustomCase/reserve_visit", token, "case_id", mine.get("id").getAsString(),
                    "visit_day", LocalDate.now().plusDays(d).toString(), "visit_time", "10:30",
                    "visitor_num", "" + (d % 3 + 1), "platform_with", "" + (d % 2));
        }
        return token;
    }

    @Test
    public void visitRequestsShowTheirDetailsAndCanBeConfirmedOrCancelledWithAReason() throws Exception {
        String visitorToken = bookVisits("13800080051", "13800080052", 2);
        signIn("13800080051", "八号屋主");
        clickTab(3);
        ListView orders = list("orderFragment");
        waitRows(orders, 2);
        // Row 1 holds the day-1 booking, hence 2 visitors and "是".
        View r = row(orders, 1);
        assertEquals("八号访客", text(r, R.id.tv_name));
        assertEquals("参观日期 " + LocalDate.now().plusDays(1) + " 10:30", text(r, R.id.tv_date));
        assertEquals("手机号码 13800080052", text(r, R.id.tv_phone));
        assertEquals("拜访人数 2人", text(r, R.id.tv_people));
        assertEquals("是", text(r, R.id.tv_with));
        assertEquals("待确认", text(r, R.id.tv_state));

        // Confirming moves the state to "待参观", shows a toast and hides the confirm button.
        shown(orders, 1).findViewById(R.id.bt_confirm).performClick();
        host.waitFor(() -> "待参观".equals(text(row(orders, 1), R.id.tv_state)));
        assertEquals("已确认预约", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row(orders, 1).findViewById(R.id.bt_confirm).getVisibility());

        shown(orders, 0).findViewById(R.id.bt_cancel).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        CheckBox agree = dialog.findViewById(R.id.cb_select);
        // The first click clears the agreement and disables submit; the second puts it back.
        agree.performClick();
        assertFalse(dialog.findViewById(R.id.bt_submit).isEnabled());
        agree.performClick();
        // The third reason with its free text: that text is what the visitor sees as the remark.
        dialog.findViewById(R.id.rbt_3).performClick();
        ((EditText) dialog.findViewById(R.id.et_other)).setText("屋里在刷墙");
        dialog.findViewById(R.id.bt_submit).performClick();
        host.waitFor(() -> "已取消".equals(text(row(orders, 0), R.id.tv_state)));
        assertFalse(dialog.isShowing());
        // In the visitor's list, entry 0 is the cancelled booking and entry 1 the confirmed one,
        // with status 1.
        JsonArray mine = api("GET", "v1/furniture/HomeCustomCase/my_visit", visitorToken).getAsJsonArray("data");
        assertEquals("屋里在刷墙", mine.get(0).getAsJsonObject().get("remark").getAsString());
        assertEquals(1, mine.get(1).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void visitRequestRowsActOnTheirOwnVisitAfterPagingAndRefusalsAreShown() throws Exception {
        // Eleven bookings give a first page of 10 and an 11th on page 2.
        String visitorToken = bookVisits("13800080053", "13800080054", 11);
        signIn("13800080053", "八号屋主");
        clickTab(3);
        ListView orders = list("orderFragment");
        waitRows(orders, 10);
        scrollToEndAndPull(orders);
        waitRows(orders, 11);
        // a request of the first page, after the second has loaded: its own reason goes with it
        shown(orders, 0).findViewById(R.id.bt_cancel).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The second reason with no extra text stores that reason's own wording as the remark.
        dialog.findViewById(R.id.rbt_2).performClick();
        dialog.findViewById(R.id.bt_submit).performClick();
        host.waitFor(() -> "已取消".equals(text(row(orders, 0), R.id.tv_state)));
        JsonObject cancelled = api("GET", "v1/furniture/HomeCustomCase/my_visit", visitorToken).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(LocalDate.now().plusDays(11).toString(), cancelled.get("visit_day").getAsString());
        assertEquals("家中有事，暂不接待", cancelled.get("remark").getAsString());

        // the visitor withdraws meanwhile: the host's confirm is refused with the server's reason
        JsonObject second = api("GET", "v1/furniture/HomeCustomCase/my_visit", visitorToken).getAsJsonArray("data").get(1).getAsJsonObject();
        // The visitor cancels behind the list's back, so the owner's row still offers confirm.
        api("GET", "v1/furniture/HomeCustomCase/cancel_visit", visitorToken, "id", second.get("id").getAsString());
        ShadowToast.reset();
        shown(orders, 1).findViewById(R.id.bt_confirm).performClick();
        // The server refuses, and its message is shown as the toast.
        host.waitFor(() -> "该预约当前不能确认".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void profileShowsTheUserAgainOnEveryResumeAndOpensItsEntries() throws Exception {
        String me = "13800080061";
        signIn(me, "八号云家");
        // Certified after sign-in, so the case published below is accepted.
        host.server.setCertified(me, true);
        clickTab(4);
        View my = fragment("myFragment").getView();
        assertEquals("八号云家", text(my, R.id.tv_nick));
        assertEquals(me, text(my, R.id.tv_phone));
        assertEquals("0积分", text(my, R.id.tv_integral));

        // Publishing a case earns points; pausing and resuming makes the profile fetch the user
        // again and show 5.
        publishCase(host.server.login(me), "八号得分", 1, 440303, "1");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        host.waitFor(() -> "5积分".equals(text(my, R.id.tv_integral)));

        Object[][] entries = {{R.id.bt_setting, SettingActivity.class}, {R.id.bt_my_integral, MyIntegralActivity.class},
                {R.id.bt_my_reward, MyRewardActivity.class}, {R.id.bt_my_code, MyCodeActivity.class},
                {R.id.bt_certification, CertificationActivity.class}};
        // Each entry must open its own screen, in this order.
        for (Object[] e : entries) {
            my.findViewById((Integer) e[0]).performClick();
            started((Class<?>) e[1]);
        }
    }
}
