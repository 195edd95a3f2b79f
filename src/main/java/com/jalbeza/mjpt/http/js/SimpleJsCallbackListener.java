package com.jalbeza.mjpt.http.js;

import com.jalbeza.mjpt.utils.Constant;
import com.jalbeza.mjpt.utils.StringUtils;

/**
 * Default implementation: isLogin answers from the saved token, the other checks return false and
 * every action does nothing, so subclasses override only what they handle.
 */
public abstract class SimpleJsCallbackListener implements OnJSCallBackListener {

    @Override
    public boolean isLogin() {
        return !StringUtils.isEmpty(Constant.TOKEN);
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
    public void toNewPage(int id, int type) {

    }

    @Override
    public void toShareCase() {

    }
}
