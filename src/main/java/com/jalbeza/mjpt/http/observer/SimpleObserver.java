/*
 * Handles responses whose data is a string, in the same way as MyObserver: a non-empty message is
 * toasted on success and on failure. The data is ignored unless a subclass overrides onSuccess.
 * The constructors only choose BaseObserver's progress mode.
 */
package com.jalbeza.mjpt.http.observer;

import android.content.Context;

import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.utils.ToastUtil;

public class SimpleObserver extends BaseObserver<String> {


    public SimpleObserver() {
        super();
    }

    public SimpleObserver(Context context) {
        super(context);
    }

    public SimpleObserver(Context context, boolean isShowProgress) {
        super(context, isShowProgress);
    }

    @Override
    protected void onSuccess(BaseResponse<String> response) {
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
