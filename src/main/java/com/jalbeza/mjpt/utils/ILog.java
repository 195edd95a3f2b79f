/*
 * Logging facade whose methods all have empty bodies, so log calls cost only the building of their
 * argument strings. isLog is false and nothing in the class reads it.
 */
package com.jalbeza.mjpt.utils;

import android.app.Activity;

public class ILog {
    public static final boolean isLog = false;

    public static void x(String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void e(String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void e(String tag, String msg, String lineId) {
    }

    public static void a(Activity activity, String msg) {
        // Prefixes the activity's simple class name as the tag and forwards to e(tag, msg), which
        // does nothing. activity must not be null.
        ILog.e("ACT:" + activity.getClass().getSimpleName(), msg);
    }

    public static void http(String msg) {
    }

    public static void http(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void d(String tag, String msg, String lineId) {
    }

    public static void x(String to, String msg) {
    }

    public static void print(String msg) {
    }

    public static void print(String tag, String msg) {
    }
}
