/*
 * Keeps the running application in a static field once onCreate has run, and a static list of open
 * activities that BaseActivity adds to and removes from, so finishAllActivity can close every
 * registered page at once.
 */
package com.jalbeza.mjpt.app;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：保存全局实例，记录打开着的页面以便一起关闭
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /**
     * 打开着的页面，BaseActivity 创建时加入、销毁时移除
     */
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有页面（退出登录、token 过期时）
     */
    public static void finishAllActivity() {
        // Loops over a copy, so removals from the list while pages finish cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
