/*
 * Callbacks that the page bridge forwards to; isCertification and isZMCertification have no
 * matching method in JSObject.
 */
package com.jalbeza.mjpt.http.js;

public interface OnJSCallBackListener {
    boolean isLogin();

    boolean isCertification();

    boolean isZMCertification();

    void toActiveDate(String date);

    void wxShareParams(String params);

    void toNewPage(String url);

    void toNewPage(int id,int type);

    void toShareCase();
}
