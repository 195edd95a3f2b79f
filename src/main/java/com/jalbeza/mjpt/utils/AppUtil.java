/*
 * Static helpers that query the package manager and the connectivity service and launch the phone
 * dialer. None of them keeps state. Lookups that throw NameNotFoundException are caught and turned
 * into false or an empty string.
 */
package com.jalbeza.mjpt.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * 应用相关：渠道、网络、安装检查、拨号
 */
public class AppUtil {

    public static boolean checkAPPIsInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, and that
            // exception is the only not-installed signal used.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 手机是否连上了网络
     */
    public static boolean checkInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 发布渠道，读 AndroidManifest 里 application 的 meta-data UMENG_CHANNEL
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Returns an empty string when the manifest has no meta-data or the channel key is
            // absent.
            return info.metaData == null ? "" : info.metaData.getString("UMENG_CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 打电话，callDirectly 为 true 时直接拨出（需要 CALL_PHONE 权限），否则打开拨号界面
     */
    public static void toCallPhone(Context context, String phone, boolean callDirectly) {
        Intent intent = new Intent(callDirectly ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a non-Activity context start the call screen. ACTION_CALL without the
        // CALL_PHONE permission makes startActivity throw SecurityException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
