/*
 * Shows short toasts through the application instance and keeps the last one in a static field, so
 * each new message cancels the one still showing.
 */
package com.jalbeza.mjpt.utils;

import android.support.annotation.StringRes;
import android.widget.Toast;

import com.jalbeza.mjpt.app.MyApplication;

/**
 * Toast 工具类：共用一个 Toast，新提示替换旧提示
 */
public class ToastUtil {

    private static Toast toast;

    public static void showToast(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        toast = Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(@StringRes int resId) {
        showToast(ResourceUtil.getString(resId));
    }
}
