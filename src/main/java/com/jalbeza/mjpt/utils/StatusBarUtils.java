/*
 * Changes the activity window's status bar through window flags and the decor view's system UI
 * flags. Those flags are shared state: fitStatusBarHeight picks its placeholder height from the
 * LAYOUT_FULLSCREEN bit that setStatusBar adds, so it gives a non-zero height only when it runs
 * after setStatusBar.
 */
package com.jalbeza.mjpt.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：沉浸式、文字颜色、背景色
 */
public class StatusBarUtils {

    /**
     * 页面内容延伸到状态栏下面
     *
     * @param useThemeColor 为 true 时保留主题的状态栏，不做沉浸
     * @param transparent   为 true 时状态栏全透明，否则半透明
     */
    public static void setStatusBar(Activity activity, boolean useThemeColor, boolean transparent) {
        if (useThemeColor) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag is cleared and the window is told to draw bar backgrounds, so that
        // setStatusBarColor below takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // ORs into the existing bits so that other flags survive; LAYOUT_FULLSCREEN lets content
        // extend under the bar, and LAYOUT_STABLE keeps insets steady when bars change.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(transparent ? Color.TRANSPARENT : 0x33000000);
    }

    /**
     * @param dark 为 true 时状态栏文字和图标为深色（浅色页面用）
     */
    public static void setStatusTextColor(Activity activity, boolean dark) {
        View decorView = activity.getWindow().getDecorView();
        // Read, modify and write, so that flags set by setStatusBar are kept.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public static void setBarColor(Activity activity, @ColorInt int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * 代替状态栏的 view：页面内容延伸到状态栏下时（setStatusBar）高度为状态栏高度，否则为 0
     */
    public static void fitStatusBarHeight(Activity activity, View placeholder) {
        Resources res = activity.getResources();
        // Looks up the platform's status bar height dimension by name; a result of 0 means it was
        // not found, and the placeholder then gets height 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        boolean underStatusBar = (activity.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
        // Needs the placeholder to already have layout params, as it does once inflated in a
        // parent; requestLayout then applies the new height.
        placeholder.getLayoutParams().height = underStatusBar && id > 0 ? res.getDimensionPixelSize(id) : 0;
        placeholder.requestLayout();
    }
}
