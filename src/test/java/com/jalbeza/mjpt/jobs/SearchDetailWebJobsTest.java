/*
 * Robolectric tests that drive the app's search, case detail, web page and discover list screens.
 * Each test signs in through a Host, clicks through real activities, and reads what they started
 * with host.nextStarted. Loads finish asynchronously, so the tests wait on host.waitFor instead of
 * asserting at once. The helpers use reflection to shrink a list's page size before loading and to
 * fire the list's private load-more listener. JSObject bridge calls come from a separate thread,
 * and the static Constant.TOKEN is shared state that one test changes and then restores.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.webkit.WebView;
import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.activity.InfoListActivity;
import com.jalbeza.mjpt.activity.MyWebViewActivity;
import com.jalbeza.mjpt.activity.SearchActivity;
import com.jalbeza.mjpt.activity.custom.CustomDetailActivity;
import com.jalbeza.mjpt.activity.house.NewHouseDetailActivity;
import com.jalbeza.mjpt.activity.main.ActiveDetailActivity;
import com.jalbeza.mjpt.activity.my.ShareActivity;
import com.jalbeza.mjpt.activity.store.GoodsDetailActivity;
import com.jalbeza.mjpt.base.activity.BaseListViewActivity;
import com.jalbeza.mjpt.bean.UserInfo;
import com.jalbeza.mjpt.bean.find.InfoMainBean;
import com.jalbeza.mjpt.bean.house.HouseCaseBean;
import com.jalbeza.mjpt.bean.house.NewHouseBean;
import com.jalbeza.mjpt.bean.house.RentHouseBean;
import com.jalbeza.mjpt.bean.main.ActiveBean;
import com.jalbeza.mjpt.bean.store.GoodsBean;
import com.jalbeza.mjpt.http.js.JSObject;
import com.jalbeza.mjpt.launch.Host;
import com.jalbeza.mjpt.launch.Wechat;
import com.jalbeza.mjpt.utils.Constant;
import com.jalbeza.mjpt.views.SwipeListView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Search, a case's detail and follow, web pages with the JS bridge and sharing, discover lists. */
@RunWith(RobolectricTestRunner.class)
public class SearchDetailWebJobsTest {
    /**
     * Assigned before every test and used by all helpers that wait, open screens or read started
     * intents.
     */
    private Host host;

    @Before
    public void setUp() throws Exception {
        // JUnit runs this before each @Test, so every test gets its own Host instance.
        host = Host.start();
    }

    /** Builds the intent's activity with the list's page size set first: the seed holds fewer hits than a page of 10. */
    private Activity openPaged(Intent intent, int pageSize) throws Exception {
        // The cast is unchecked because Class.forName yields Class<?>; the class is resolved from
        // the intent's component name.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Only create() runs here, so pageSize is written before start, postCreate and resume run
        // and before any load those steps trigger.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).create();
        // The field is looked up on BaseListViewActivity, not on cls, because getDeclaredField
        // never searches superclasses.
        field(BaseListViewActivity.class, "pageSize").setInt(c.get(), pageSize);
        return c.start().postCreate(null).resume().visible().get();
    }

    private static Field field(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        // Needed for the private fields this helper reaches, both to read them and to write them.
        f.setAccessible(true);
        return f;
    }

    private static ListView list(Activity a) {
        return a.findViewById(R.id.lv_content);
    }

    private static int rows(Activity a) {
        Adapter adapter = list(a).getAdapter();
        // A list with no adapter yet counts as zero rows, so waits can poll before the first
        // response arrives.
        return adapter == null ? 0 : adapter.getCount();
    }

    /** The pull-up at the list's end, as SwipeListView reports it. */
    private void loadMore(Activity a, int rowsAfter) throws Exception {
        SwipeListView swipe = a.findViewById(R.id.srl_container);
        ((SwipeListView.OnLoadMoreListener) field(SwipeListView.class, "loadMoreListener").get(swipe)).onLoadMore();
        // rowsAfter is the total across both pages; with a page size of 2, four hits give 4 and
        // three hits give 3.
        host.waitFor(() -> rows(a) == rowsAfter);
    }

    private static boolean shows(View v, String text) {
        // Matches only the whole text, not a substring, and checks the view itself before its
        // children.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Depth-first search that returns at the first match found in any descendant.
            for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Picks the kind in the popup when it differs, types the keyword and presses search. */
    private static void search(SearchActivity s, String kind, String keyword) {
        TextView type = s.findViewById(R.id.tv_title_type);
        // The popup is opened only when another kind is needed; if the kind is already shown, only
        // the keyword changes.
        if (!kind.contentEquals(type.getText())) {
            type.performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ListView kinds = popup.getContentView().findViewById(R.id.listView);
            // The row clicked is the kind's index in spinner_value, so the table's kind names must
            // appear in that array exactly as written.
            int at = Arrays.asList(s.getResources().getStringArray(R.array.spinner_value)).indexOf(kind);
            kinds.performItemClick(null, at, at);
            // Picking a row must close the popup; if it stayed open, getLatestPopupWindow could
            // return it on the next search.
            assertFalse(popup.isShowing());
        }
        ((EditText) s.findViewById(R.id.et_input)).setText(keyword);
        // Cleared right before the click, so a later toast check only sees what this search
        // raised.
        ShadowToast.reset();
        s.findViewById(R.id.bt_search).performClick();
    }

    private static int idOf(Object bean) throws Exception {
        // Tries houses_id before id and returns the first public int field found; getField only
        // sees public fields.
        for (String k : new String[]{"houses_id", "id"}) {
            try {
                return bean.getClass().getField(k).getInt(bean);
            } catch (NoSuchFieldException e) {
                // the next key
            }
        }
        // A bean with neither field fails the test instead of comparing against a made-up id.
        throw new AssertionError("no id in " + bean);
    }

    @Test
    public void searchEachKindPagesAndOpensItsDetail() throws Exception {
        Activity main = host.startSignedIn("13800090001", "搜索者");
        main.findViewById(R.id.bt_to_search).performClick();
        Intent intent = host.nextStarted();
        // The search screen is opened with the first kind of the table already selected.
        assertEquals("定制", intent.getStringExtra("type"));
        // A page size of 2 makes each kind's seed data span two pages.
        SearchActivity search = (SearchActivity) openPaged(intent, 2);

        // kind, keyword, rows after the second page, the bean of a row, the screen a row opens
        Object[][] kinds = {
                {"定制", "深圳", 4, HouseCaseBean.DataBean.class, CustomDetailActivity.class},
                {"新房", "区", 4, NewHouseBean.DataBean.class, NewHouseDetailActivity.class},
                {"租房", "近地铁", 4, RentHouseBean.DataBean.class, null},
                {"商品", "", 3, GoodsBean.DataBean.class, GoodsDetailActivity.class},
                {"活动", "", 3, ActiveBean.DataBean.class, ActiveDetailActivity.class}};
        for (Object[] k : kinds) {
            search(search, (String) k[0], (String) k[1]);
            // Checking the bean class as well as the count keeps two rows left over from the
            // previous kind from passing the wait.
            host.waitFor(() -> rows(search) == 2 && ((Class<?>) k[3]).isInstance(list(search).getAdapter().getItem(0)));
            loadMore(search, (Integer) k[2]);
            Object first = list(search).getAdapter().getItem(0);
            list(search).performItemClick(null, 0, 0);
            Intent detail = host.nextStarted();
            if (k[4] == null) {
                // For rentals, a row click starts nothing, so nextStarted returns null and the
                // remaining checks are skipped.
                assertNull(detail); // no rental screen exists
                continue;
            }
            assertEquals(((Class<?>) k[4]).getName(), detail.getComponent().getClassName());
            // The detail receives the row's houses_id or id as the int extra "id"; -1 only appears
            // when the extra is absent.
            assertEquals(idOf(first), detail.getIntExtra("id", -1));
            if (k[4] == GoodsDetailActivity.class) {
                Activity goods = host.open(detail);
                // The goods screen must render the row's goods_name exactly somewhere in its view
                // tree.
                host.waitFor(() -> shows(goods.getWindow().getDecorView(), ((GoodsBean.DataBean) first).goods_name));
            }
        }

        // A keyword with no hits leads to the no-data toast, which only appears after the
        // response, hence the wait.
        search(search, "活动", "没有这样的活动");
        host.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(search.getString(R.string.tips_no_data), ShadowToast.getTextOfLatestToast());
        search(search, "二手房", "南山");
        // This kind has no screen, so the toast is checked right away, without waiting for a load.
        assertEquals(search.getString(R.string.no_develop), ShadowToast.getTextOfLatestToast());
    }

    private static String lastUrl(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    private static JSObject bridge(Activity a) {
        // toMjmhApp is the name the page script uses to reach the JSObject.
        return (JSObject) shadowOf((WebView) a.findViewById(R.id.web_view)).getJavascriptInterface("toMjmhApp");
    }

    /** Calls the bridge from a thread of its own, as the WebView's script thread would. */
    private static void fromPage(Runnable call) throws InterruptedException {
        Thread t = new Thread(call);
        t.start();
        // join returns only after the bridge method has run, but work it posts to the UI may still
        // be pending, so callers wait afterward.
        t.join();
    }

    private Activity openCase(SearchActivity search, String keyword, int id) throws Exception {
        search(search, "定制", keyword);
        // Each keyword must match exactly one case, and it must be the expected id.
        host.waitFor(() -> rows(search) == 1 && ((HouseCaseBean.DataBean) list(search).getAdapter().getItem(0)).id == id);
        list(search).performItemClick(null, 0, 0);
        Activity detail = host.open(host.nextStarted());
        assertEquals(Constant.toCustomDetail("" + id), lastUrl(detail));
        TextView focus = detail.findViewById(R.id.bt_focus);
        // A click listener on the follow button marks the case's data as loaded; a missing case
        // leaves it unbound.
        host.waitFor(() -> focus.hasOnClickListeners());
        return detail;
    }

    @Test
    public void readACaseAndFollowIt() throws Exception {
        Activity main = host.startSignedIn("13800090002", "看案例");
        main.findViewById(R.id.bt_to_search).performClick();
        SearchActivity search = (SearchActivity) host.open(host.nextStarted());

        Activity detail = openCase(search, "原木北欧", 1);
        TextView focus = detail.findViewById(R.id.bt_focus);
        assertEquals(detail.getString(R.string.focus), focus.getText().toString());
        assertTrue(detail.findViewById(R.id.bt_visit).isEnabled());
        focus.performClick();
        // Following switches the label from focus to focused once the request returns.
        host.waitFor(() -> detail.getString(R.string.focused).contentEquals(focus.getText()));

        // the follow is kept at the stand-in: the case opened again shows it followed; a tap unfollows
        Activity again = openCase(search, "原木北欧", 1);
        TextView focusAgain = again.findViewById(R.id.bt_focus);
        assertEquals(again.getString(R.string.focused), focusAgain.getText().toString());
        focusAgain.performClick();
        host.waitFor(() -> again.getString(R.string.focus).contentEquals(focusAgain.getText()));
        // After unfollowing, a fresh open of the same case shows the focus label again.
        assertEquals(again.getString(R.string.focus), ((TextView) openCase(search, "原木北欧", 1).findViewById(R.id.bt_focus)).getText().toString());

        // a case that is not open for visits; the page's toNewPage loads another case's page
        Activity closed = openCase(search, "现代简约", 4);
        // Case 4 is not open for visits, so its visit button stays disabled.
        assertFalse(closed.findViewById(R.id.bt_visit).isEnabled());
        fromPage(() -> bridge(closed).toNewPage("2"));
        // toNewPage on a case page reloads the same activity with the other case's page.
        host.waitFor(() -> Constant.toCustomDetail("2").equals(lastUrl(closed)));
    }

    @Test
    public void webPagesBuildTheirUrlsAndTheBridgeSharesAndNavigates() throws Exception {
        host.startSignedIn("13800090003", "看网页");
        String[][] pages = {
                {"info", Constant.toInfoDetail("7")}, {"video", Constant.toVideoDetail("7")},
                {"active", Constant.toActiveDetail("7")}, {"exp", Constant.toExpDetail("7")},
                {"case", Constant.toCustomDetail("7")}, {"integral", Constant.toTopIntegral()},
                {"banner", "http://wx.portal.example/banner/1?apptoken=" + Constant.TOKEN},
                {null, "http://wx.homecase.example/HomeExhibition"}};
        // Each type builds its own URL from the id "7"; the last entry has no type and only a
        // title and a URL.
        for (String[] p : pages) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWebViewActivity.class);
            if (p[0] == null) intent.putExtra("title", "什么是家庭参观");
            else intent.putExtra("type", p[0]).putExtra("id", "7");
            // Banner and untyped pages get the expected URL minus any apptoken suffix, so the
            // banner check shows that the activity appends the token itself.
            if (p[0] == null || p[0].equals("banner")) intent.putExtra("url", p[1].replaceFirst("\\?apptoken=.*", ""));
            assertEquals(p[1], lastUrl(host.open(intent)));
        }
        // a banner page that asks to load again keeps its own address, with the token once
        Activity banner = host.open(new Intent(RuntimeEnvironment.getApplication(), MyWebViewActivity.class)
                .putExtra("type", "banner").putExtra("url", "http://wx.portal.example/banner/1"));
        fromPage(() -> bridge(banner).toNewPage("8"));
        // No change is expected here, so a fixed idle replaces a wait that could never become
        // true.
        host.idle(100);
        // The token appears once, so reloading does not append it again.
        assertEquals("http://wx.portal.example/banner/1?apptoken=" + Constant.TOKEN, lastUrl(banner));

        Activity page = host.open(new Intent(RuntimeEnvironment.getApplication(), MyWebViewActivity.class)
                .putExtra("type", "info").putExtra("id", "7"));
        JSObject js = bridge(page);
        // Signed in, so Constant.TOKEN is non-empty and the bridge reports a login.
        assertTrue(js.isLogin());
        // a finished page gets the user's ids and token only when it is one of the app's pages
        WebView web = page.findViewById(R.id.web_view);
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://elsewhere.example/");
        // A foreign page gets no script at all.
        assertNull(shadowOf(web).getLastEvaluatedJavascript());
        shadowOf(web).getWebViewClient().onPageFinished(web, Constant.toInfoDetail("7"));
        UserInfo.MemberBean me = UserInfo.get().member;
        // The app's own page receives the open id, union id and token, in that order, through
        // funcAndroidOrIos.
        assertEquals("javascript:funcAndroidOrIos('" + me.wx_open_id + "','" + me.wx_union_id + "','" + Constant.TOKEN + "')",
                shadowOf(web).getLastEvaluatedJavascript());
        // The string form reuses the page's current type: this info page goes to info 8.
        fromPage(() -> js.toNewPage("8"));
        host.waitFor(() -> Constant.toInfoDetail("8").equals(lastUrl(page)));
        // In the (id, kind) form, kind 1 gives a case page and kind 2 an experience page, as the
        // two waits show.
        fromPage(() -> js.toNewPage(9, 1));
        host.waitFor(() -> Constant.toCustomDetail("9").equals(lastUrl(page)));
        fromPage(() -> js.toNewPage(10, 2));
        host.waitFor(() -> Constant.toExpDetail("10").equals(lastUrl(page)));

        // share: the dialog opens on the page's call; the WeChat app receives the SDK's request
        Wechat.install();
        String img = host.server.baseUrl() + "img/share.png";
        fromPage(() -> js.wxShareParams("{\"title\":\"我家的新客厅\",\"desc\":\"来看看\",\"link\":\"http://wx.portal.example/s/1\",\"imgUrl\":\"" + img + "\"}"));
        host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.bt_share_friend).performClick();
        // The SDK's request goes out as an intent to the WeChat package, and its extras rebuild
        // the Req.
        Intent toWechat = host.nextStarted();
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req(toWechat.getExtras());
        // The friend button sends to the timeline scene.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("我家的新客厅", req.message.title);
        assertEquals("http://wx.portal.example/s/1", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // The thumbnail is filled from imgUrl on the test server, so it is non-empty.
        assertTrue(req.message.thumbData.length > 0);

        fromPage(js::toShareCase);
        // The peek does not consume the intent, so nextStarted on the next line still returns it.
        host.waitFor(() -> host.nextStartedPeek() != null);
        assertEquals(ShareActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        // Sharing the case starts ShareActivity and finishes the web page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void discoverListsLoadByCategoryPageAndOpenTheirRows() throws Exception {
        host.startSignedIn("13800090004", "逛发现");
        // category id, name, type; the screen and page a row opens
        Object[][] categories = {
                {1, "楼市资讯", 1, MyWebViewActivity.class, Constant.toInfoDetail("1")},
                {2, "活动头条", 2, ActiveDetailActivity.class, Constant.toActiveDetail("1")},
                {3, "家装视频", 3, MyWebViewActivity.class, Constant.toVideoDetail("11")},
                {4, "装修经验", 4, MyWebViewActivity.class, Constant.toInfoDetail("4")}};
        for (Object[] c : categories) {
            InfoMainBean.CategoryBean category = new InfoMainBean.CategoryBean();
            category.id = (Integer) c[0];
            category.name = (String) c[1];
            category.type = (Integer) c[2];
            // Each category list loads with a page size of 2, so its three rows span two pages.
            Activity infoList = openPaged(new Intent(RuntimeEnvironment.getApplication(), InfoListActivity.class)
                    .putExtra("category", category), 2);
            assertEquals(c[1], ((TextView) infoList.findViewById(R.id.tv_title)).getText().toString());
            host.waitFor(() -> rows(infoList) == 2);
            loadMore(infoList, 3);
            list(infoList).performItemClick(null, 0, 0);
            Intent row = host.nextStarted();
            assertEquals(((Class<?>) c[3]).getName(), row.getComponent().getClassName());
            // Category type picks the screen and the page; for example, type 3 opens the video
            // page of the first row's id, 11.
            assertEquals(c[4], lastUrl(host.open(row)));
        }
    }

    @Test
    public void aMissingCaseIsRefusedAndItsButtonsStayUnbound() throws Exception {
        ShadowToast.reset();
        // No case has id 99999, so the load fails with the toast below.
        Activity detail = host.open(new Intent(RuntimeEnvironment.getApplication(), CustomDetailActivity.class).putExtra("id", 99999));
        host.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("案例不存在", ShadowToast.getTextOfLatestToast());
        // The failure leaves the follow button without a listener.
        assertFalse(detail.findViewById(R.id.bt_focus).hasOnClickListeners());
    }

    @Test
    public void sharingNeedsWechatAndFallsBackToDefaults() throws Exception {
        Activity page = host.open(new Intent(RuntimeEnvironment.getApplication(), MyWebViewActivity.class)
                .putExtra("type", "exp").putExtra("id", "3"));
        JSObject js = bridge(page);
        String token = Constant.TOKEN;
        try {
            // An empty token makes isLogin false; the finally block restores the static value so
            // later tests keep their sign-in.
            Constant.TOKEN = "";
            assertFalse(js.isLogin());
        } finally {
            Constant.TOKEN = token;
        }
        // Empty share parameters fall back to the app name as the title and a default web URL.
        fromPage(() -> js.wxShareParams("{}"));
        host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.bt_share_wx).performClick();
        assertEquals("请安装微信！", ShadowToast.getTextOfLatestToast());
        // Without WeChat, the button shows a toast and starts nothing.
        assertNull(host.nextStarted());

        Wechat.install();
        share.findViewById(R.id.bt_share_wx).performClick();
        SendMessageToWX.Req req = new SendMessageToWX.Req(host.nextStarted().getExtras());
        // The chat button sends to the session scene, unlike the friend button's timeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(page.getString(R.string.app_name), req.message.title);
        assertEquals("http://wx.example/", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertTrue(req.message.thumbData.length > 0);
    }
}
