/*
 * After each page finishes loading, pages whose URL starts with Constant.H5_URL receive a
 * JavaScript call, funcAndroidOrIos, carrying the member's wx_open_id and wx_union_id and
 * Constant.TOKEN. It also turns on network images and scrolls the page. Every navigation is left
 * to the WebView itself.
 */
package com.jalbeza.mjpt.utils;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalbeza.mjpt.bean.UserInfo;

public class MyWebViewClient extends WebViewClient {
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (url.startsWith(Constant.H5_URL)) {
            // UserInfo.get().member must be non-null whenever such a page finishes; each value is
            // placed inside single quotes in the call.
            final String js = "javascript:funcAndroidOrIos('" + UserInfo.get().member.wx_open_id + "','" + UserInfo.get().member.wx_union_id + "','" + Constant.TOKEN + "')";
            // The null callback discards the script's result.
            view.evaluateJavascript(js, null);
        }
        // Lets network images load, for a WebView set up with them blocked.
        view.getSettings().setBlockNetworkImage(false);
        // Posted so that the scroll to the top runs after the current message, once the finished
        // page is laid out.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.pageUp(true);
            }
        });
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        ILog.x("MyWebViewClient : url = " + url);
        // Returning false lets the WebView load the URL itself.
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
    }
}
