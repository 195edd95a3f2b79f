/*
 * Base for every activity: it registers itself with MyApplication in onCreate and unregisters in
 * onDestroy, so finishAllActivity reaches each live page. It also offers helpers that start
 * another activity with optional extras, and passes runtime permission results on to the
 * PermissionHelper held in permissionResultHelper, when one is set.
 */
package com.jalbeza.mjpt.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.jalbeza.mjpt.app.MyApplication;
import com.jalbeza.mjpt.utils.permission.PermissionHelper;

/**
 * 所有页面的基类：登记到 MyApplication、页面跳转、日志标签、权限结果转交
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 本页的 PermissionHelper（由它创建时填入），权限申请结果交给它
     */
    public PermissionHelper permissionResultHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and removed again in onDestroy; a subclass must call
        // super in both, or the page is never listed or stays listed.
        MyApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        MyApplication.removeActivity(this);
        super.onDestroy();
    }

    /**
     * 初始化数据，子类按需重写
     */
    protected void initData() {
    }

    protected String getPageName() {
        return getClass().getSimpleName();
    }

    protected String getLogTag() {
        return getPageName();
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * navigateTo is an alias of openActivity with the same behaviour.
     */
    public void navigateTo(Class<?> cls) {
        openActivity(cls, null);
    }

    public void navigateTo(Class<?> cls, Bundle extras) {
        openActivity(cls, extras);
    }

    protected void openActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionResultHelper != null) {
            // Results for every request code go to this one helper; with none set, the result only
            // reaches the superclass.
            permissionResultHelper.requestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
