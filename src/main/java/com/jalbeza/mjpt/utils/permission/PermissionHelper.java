/*
 * Asks for one runtime permission per call and turns the outcome into success or fail callbacks
 * that carry the request code. Construction stores the helper on a BaseActivity in its
 * permissionResultHelper field. Results reach the helper only when the activity passes them to
 * requestPermissionsResult, and pendingCodes links each result back to its request.
 */
package com.jalbeza.mjpt.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.jalbeza.mjpt.base.activity.BaseActivity;

import java.util.HashSet;
import java.util.Set;

/**
 * 动态权限申请：已有权限直接回调成功，否则向系统申请，结果由页面的 onRequestPermissionsResult 交回
 */
public class PermissionHelper {

    private final Activity activity;
    private final PermissionInterface callback;
    /**
     * 已申请、还没收到结果的请求码；每个结果只回调一次
     */
    private final Set<Integer> pendingCodes = new HashSet<>();

    public PermissionHelper(Activity activity, PermissionInterface callback) {
        this.activity = activity;
        this.callback = callback;
        // Only a BaseActivity gets the back-reference; with any other Activity the caller must
        // pass results in itself.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).permissionResultHelper = this;
        }
    }

    public void requestPermissions(String permission, int requestCode) {
        // If the permission is already granted, success is reported at once and nothing is
        // recorded, so no result call follows.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.requestPermissionsSuccess(requestCode);
            return;
        }
        // The code is recorded before asking so the later result is recognized; a repeated code is
        // stored once.
        pendingCodes.add(requestCode);
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * 处理申请结果：全部允许回调成功，否则回调失败
     *
     * @return 是否是本类发出的申请（同一个结果只处理一次）
     */
    public boolean requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes that are unknown or already handled return false, so the caller can pass the
        // result on elsewhere.
        if (!pendingCodes.remove(requestCode)) {
            return false;
        }
        // An empty result array, which the platform gives for an interrupted request, counts as
        // failure, as does any single denial, e.g. {GRANTED, DENIED}.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.requestPermissionsSuccess(requestCode);
        } else {
            callback.requestPermissionsFail(requestCode);
        }
        return true;
    }
}
