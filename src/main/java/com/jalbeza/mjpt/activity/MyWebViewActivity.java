/*
 * Shows a detail page in a WebView whose address is built from an id and a page type taken from
 * the launching intent. The page can call back into the app through the "toMjmhApp" JavaScript
 * object. JsBridge then reloads the view with a new id, opens the share screen, or parses share
 * parameters and shows the share dialog. The dialog is created once, reused, and dismissed in
 * onStop.
 */
package com.jalbeza.mjpt.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.Gson;
import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.activity.my.ShareActivity;
import com.jalbeza.mjpt.base.activity.BaseDetailActivity;
import com.jalbeza.mjpt.bean.WXShareBean;
import com.jalbeza.mjpt.http.js.JSObject;
import com.jalbeza.mjpt.http.js.SimpleJsCallbackListener;
import com.jalbeza.mjpt.utils.AndroidUtils;
import com.jalbeza.mjpt.utils.Constant;
import com.jalbeza.mjpt.utils.ILog;
import com.jalbeza.mjpt.utils.MyChormeClient;
import com.jalbeza.mjpt.utils.MyWebViewClient;
import com.jalbeza.mjpt.utils.StatusBarUtils;
import com.jalbeza.mjpt.utils.WXManager;
import com.jalbeza.mjpt.views.dialogs.WxShareDialog;

public class MyWebViewActivity extends BaseDetailActivity {
    /**
     * pageType picks the address builder in loadDetail ("" when the intent has none). The intent's
     * url is the input for the "banner" type; pageUrl is the address loaded for types that have no case.
     */
    private String articleId, pageTitle, pageType, pageUrl;
    private WxShareDialog shareDialog;
    private WXShareBean shareBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWebView();
        initData();
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        AndroidUtils.setWebViewSetting(binding.webView);
        binding.webView.setWebChromeClient(new MyChormeClient(binding.progressBar));
        // JSObject forwards the page's calls to JsBridge. These arrive off the UI thread, so the
        // callbacks post their WebView and dialog work with runOnUiThread.
        binding.webView.addJavascriptInterface(new JSObject(new JsBridge()), "toMjmhApp");
        binding.webView.setWebViewClient(new MyWebViewClient());
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle args = getIntent().getExtras();
        // Without extras nothing loads. "url" defaults to "", so the "banner" and unlisted types
        // never get null from the intent.
        if (args != null) {
            articleId = args.getString("id");
            pageType = args.getString("type", "");
            pageTitle = args.getString("title");
            pageUrl = args.getString("url", "");
            loadDetail(articleId);
        }
    }

    private class JsBridge extends SimpleJsCallbackListener {
        @Override
        public void wxShareParams(String s) {
            super.wxShareParams(s);
            ILog.x(getPageName() + " : js s = " + s);
            Gson gson = new Gson();
            // The page's string is parsed as a WXShareBean and kept in shareBean, which both share
            // buttons send later.
            shareBean = gson.fromJson(s, WXShareBean.class);
            runOnUiThread(MyWebViewActivity.this::showShareDialog);
        }


        @Override
        public void toNewPage(String string) {
            super.toNewPage(string);
            ILog.x(getPageName() + " : js string = " + string);
            runOnUiThread(() -> loadUrlFromJs(string));

        }

        /**
         * js让界面去获取数据
         */
        private void loadUrlFromJs(String string) {
            loadDetail(string);
        }

        /**
         * 跳转到分享页面
         */
        @Override
        public void toShareCase() {
            super.toShareCase();
            ILog.x(getPageName() + " toShareCase ");
            navigateTo(ShareActivity.class);
            finish();
        }

        /**
         * 跳转至对应分享文章
         */
        @Override
        public void toNewPage(int id, int type) {
            super.toNewPage(id, type);
            ILog.x(getPageName() + " : js id = " + id + " type =" + type);
            // Type 1 maps to "case" and every other value to "exp", e.g. id 42 with type 3 loads
            // Constant.toExpDetail("42").
            if (type == 1) {
                pageType = "case";
            } else {
                pageType = "exp";
            }
            runOnUiThread(() -> loadIdFromJs(id));
        }

        /**
         * 重载webview的加载地址
         */
        private void loadIdFromJs(int id) {
//            重新加载webview页面
            loadDetail("" + id);

        }
    }



    private void loadDetail(String newId) {
        binding.webView.setVisibility(View.VISIBLE);
        // Without a "type" pageType is "", which takes the default case. "banner" wraps the
        // intent's url instead of newId, "integral" ignores newId and shows the ranking text in
        // the title bar, and the default case loads whatever pageUrl already holds.
        switch (pageType) {
            case "info":
                setStatusBarVisible(true);
                pageUrl = Constant.toInfoDetail(newId);
                break;
            case "video":
                setStatusBarVisible(false);
                pageUrl = Constant.toVideoDetail(newId);
                break;
            case "active":
                setStatusBarVisible(false);
                pageUrl = Constant.toActiveDetail(newId);
                break;
            case "banner":
                setStatusBarVisible(false);
                pageUrl = Constant.toShareCase(getIntent().getExtras().getString("url", ""));
                break;
            case "exp":
                setStatusBarVisible(true);
                pageUrl = Constant.toExpDetail(newId);
                break;
            case "case":
                setStatusBarVisible(true);
                pageUrl = Constant.toCustomDetail(newId);
                break;
            case "integral":
                StatusBarUtils.setStatusTextColor(this, true);
                setStatusBarColor(R.color.white);

//                设置标题栏排行榜
                binding.titleRightText.setVisibility(View.VISIBLE);
                binding.titleRightText.setText("排行榜");
                pageUrl = Constant.toTopIntegral();
                break;
            default:
                setStatusBarVisible(true);

        }
        binding.webView.loadUrl(pageUrl);
    }

    /**
     * 以下是分享功能
     */


    View.OnClickListener onShareFriendClick = v -> shareToFriend(v);

    /**
     * Reached from onShareFriendClick, the first listener given to the dialog, and passes false
     * to sharedUrl; shareToTimeline below, reached from onShareTimelineClick, passes true.
     */
    private void shareToFriend(View v) {
        WXManager.getInstance(this).sharedUrl(shareBean, false);
    }

    View.OnClickListener onShareTimelineClick = v -> shareToTimeline(v);

    private void shareToTimeline(View v) {
        WXManager.getInstance(this).sharedUrl(shareBean, true);
    }

    /**
     * 展示分享视图
     */
    private void showShareDialog() {
        // Built on the first request only; later calls show the same dialog again, with the
        // listeners it captured at creation.
        if (shareDialog == null) {
            shareDialog = new WxShareDialog(this, onShareFriendClick, onShareTimelineClick);
        }
        shareDialog.show();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissed when the activity stops, so the dialog is not left showing over a window that
        // is no longer in front.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }


}
