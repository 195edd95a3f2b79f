/*
 * Exposes a fixed set of calls to JavaScript in a WebView page, each marked @JavascriptInterface,
 * and forwards every one unchanged to the listener given at construction; only isLogin hands a
 * value back to the page.
 */
package com.jalbeza.mjpt.http.js;

import android.webkit.JavascriptInterface;

public class JSObject {
    /**
     * Receives every forwarded call; it is set once by the constructor and never replaced.
     */
    private OnJSCallBackListener mListener;

    public JSObject(OnJSCallBackListener mListener) {
        this.mListener = mListener;
    }

    @JavascriptInterface
    public boolean isLogin() {
        return mListener.isLogin();
    }

    @JavascriptInterface
    public void toActiveDate(String date) {
        mListener.toActiveDate(date);
    }

    @JavascriptInterface
    public void wxShareParams(String params) {
        mListener.wxShareParams(params);
    }
    @JavascriptInterface
    public void toNewPage(String url) {
        mListener.toNewPage(url);
    }

    @JavascriptInterface
    public void toNewPage(int id , int type) {
        mListener.toNewPage(id,type);
    }
    @JavascriptInterface
    public void toShareCase(){
        mListener.toShareCase();
    }

}
