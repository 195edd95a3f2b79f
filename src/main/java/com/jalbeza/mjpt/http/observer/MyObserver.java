/*
 * Default handler that toasts the server message: on success when it is non-empty, and on failure
 * with the message that onError or the 10015 case put into the response. Callers that need the
 * data override onSuccess, as the region loaders do.
 */
package com.jalbeza.mjpt.http.observer;

import android.content.Context;

import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.utils.ToastUtil;

public class MyObserver<T> extends BaseObserver<T> {

    public MyObserver() {
        super();
    }

    public MyObserver(Context context) {
        super(context);
    }

    public MyObserver(Context context, boolean isShowProgress) {
        super(context, isShowProgress);
    }

    @Override
    protected void onSuccess(BaseResponse<T> response) {
        if (!StringUtils.isEmpty(response.getMessage())) {
            ToastUtil.showToast(response.getMessage());
        }
    }

    @Override
    protected void onFailure(BaseResponse response) {
        if (!StringUtils.isEmpty(response.message)) {
            ToastUtil.showToast(response.message);
        }
    }

}
