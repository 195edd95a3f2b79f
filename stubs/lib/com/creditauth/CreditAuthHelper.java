/*
 * Stand-in for com.creditauth.CreditAuthHelper, the client of the credit (Zhima) identity check
 * service. The check itself (the user's face and ID steps) runs in the provider's own app, which
 * is not here: authenticate reports that the user went through it, later and on the main thread,
 * as the service does. The verdict on the person is the backend's, queried with the same biz_no.
 */
package com.creditauth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;

public class CreditAuthHelper {
    /** errorCode when the check ran to its end. */
    public static final int SUCCESS = 0;
    /** errorCode when the request lacks its biz_no or merchant id, so no check can start. */
    public static final int ERROR_PARAMS = 1;

    private static CreditAuthHelper instance;

    private CreditAuthCallback callback;

    private CreditAuthHelper() {
    }

    public static synchronized CreditAuthHelper getInstance() {
        if (instance == null) {
            instance = new CreditAuthHelper();
        }
        return instance;
    }

    /** Who hears the result; null stops listening. */
    public void setCallback(CreditAuthCallback callback) {
        this.callback = callback;
    }

    /** Starts the check of {@code bizNo} for {@code merchantId}; the result goes to the callback. */
    public void authenticate(Activity activity, String bizNo, String merchantId, Map<String, String> extParams) {
        boolean valid = !TextUtils.isEmpty(bizNo) && !TextUtils.isEmpty(merchantId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onZhimaResult(false, valid, valid ? SUCCESS : ERROR_PARAMS);
            }
        });
    }
}
