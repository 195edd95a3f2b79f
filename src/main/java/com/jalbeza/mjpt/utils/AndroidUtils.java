/*
 * Static helpers for screen metrics, one private SharedPreferences file, WebView settings, view
 * sizing and bitmap storage. Sizes are read from the display metrics of MyApplication's resources.
 * The two picture methods share the public Pictures directory, so getStorePic reads what storePic
 * wrote under the same file name.
 */
package com.jalbeza.mjpt.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.jalbeza.mjpt.app.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * 常用工具：尺寸换算、SharedPreferences、WebView 设置、图片保存
 */
public class AndroidUtils {

    private static final String PREFERENCES_NAME = "mjpt";

    public static int dp2px(int dp) {
        // Multiplies by display density and rounds to nearest. At density 2.75, 10 dp gives 27.5,
        // which rounds to 28.
        return Math.round(dp * MyApplication.getInstance().getResources().getDisplayMetrics().density);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getWidth() {
        return MyApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    public static String getSharedPreferencesString(Context context, String key) {
        // A missing key reads back as an empty string. Read, write and clear all use the same file
        // name.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void writeSharedPreferencesString(Context context, String key, String value) {
        // apply writes to disk asynchronously, but a later get in the same process already sees
        // the new value.
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * 清空保存的数据（退出登录）
     */
    public static void clearSharedPreferencesHistory(Context context) {
        // Removes every key in the file, not only the login fields.
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * H5 页面的 WebView 设置：开启 js 和本地存储，页面加载完后才加载网络图片
     */
    public static void setWebViewSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Network images stay blocked on these settings until setBlockNetworkImage(false) is
        // called.
        settings.setBlockNetworkImage(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    /**
     * 商品详情里不滚动的 WebView：只显示一段 html
     */
    public static void setWebViewSettingOne(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    /**
     * LinearLayout 里的 view 宽度铺满屏幕，高度 = 屏幕宽 / widthToHeight
     */
    public static void setLinearChildViewSize(View view, float widthToHeight) {
        // Height is screen width divided by the ratio, truncated. A width of 1080 with a ratio of
        // 1.5 gives 720. These params only fit a view whose parent is a LinearLayout.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getWidth() / widthToHeight)));
    }

    /**
     * 列表的一行宽度铺满屏幕，高度 = 屏幕宽 / widthToHeight
     */
    public static void setRecyclerViewChildSize(View view, float widthToHeight) {
        // AbsListView params fit rows of a ListView or GridView. The height arithmetic is the same
        // as in the LinearLayout version.
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getWidth() / widthToHeight)));
    }

    /**
     * 图片保存到相册目录，成功返回 true
     */
    public static boolean storePic(Context context, String fileName, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The mkdirs result is not checked. A directory that already exists is fine, and a real
        // failure shows up when the stream below is opened.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            // PNG is lossless, so the quality of 100 is ignored. The try-with-resources closes the
            // stream whether compress succeeds or throws, and any exception is logged and turned
            // into false.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            ILog.e("storePic", e.toString());
            return false;
        }
    }

    /**
     * 读取 storePic 保存的图片，没有时返回 null
     */
    public static Bitmap getStorePic(Context context, String fileName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName);
        // decodeFile returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(file.getPath());
    }

    /**
     * 下载网络图片（不能在主线程调用），失败返回 null
     */
    public static Bitmap getBitMBitmap(String url) {
        // openStream does network I/O. Any failure, including a malformed URL, is logged and
        // yields null, and decodeStream also returns null for non-image data.
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            ILog.e("getBitMBitmap", e.toString());
            return null;
        }
    }

    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compression must come before recycle, because a recycled bitmap can no longer be read.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
