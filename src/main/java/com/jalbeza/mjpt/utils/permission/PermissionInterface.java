package com.jalbeza.mjpt.utils.permission;

/**
 * Callback for permission checks; requestCode tells the caller which request finished.
 */
public interface PermissionInterface {
    /**
     * 检查权限成功的回调
     *
     * @param requestCode
     */
    void requestPermissionsSuccess(int requestCode);

    /**
     * 检查权限失败的回调
     *
     * @param requestCode
     */
    void requestPermissionsFail(int requestCode);
}
