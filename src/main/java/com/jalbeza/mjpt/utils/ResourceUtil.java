/*
 * Reads colors, drawables and strings with no Context from the caller: each call resolves the
 * resource id against the object that MyApplication.getInstance() returns.
 */
package com.jalbeza.mjpt.utils;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import com.jalbeza.mjpt.app.MyApplication;

/**
 * 不需要 Context 的资源读取
 */
public class ResourceUtil {

    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(MyApplication.getInstance(), id);
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(MyApplication.getInstance(), id);
    }

    public static String getString(@StringRes int id) {
        return MyApplication.getInstance().getString(id);
    }
}
