package com.jalbeza.mjpt.http.js;

/**
 * Default implementation: every check returns false and every action does nothing, so subclasses
 * override only what they handle.
 */
public abstract class SimpleJsCallbackListener implements OnJSCallBackListener {

    @Override
    public boolean isLogin() {
        // Without an override, pages always see the user as logged out.
        return false;
    }

    @Override
    public boolean isCertification() {
        return false;
    }

    @Override
    public boolean isZMCertification() {
        return false;
    }

    @Override
    public void toActiveDate(String date) {

    }

    @Override
    public void wxShareParams(String params) {

    }

    @Override
    public void toNewPage(String url) {

    }

    @Override
    public void toNewPage(int type, int role) {

    }

    @Override
    public void toShareCase() {

    }
}
