/*
 * Acts as the launch screen: it asks the server for the update status, then either offers an
 * update or waits two seconds and routes the user. Routing goes to the guide on first launch, to
 * the login screen when no token is saved, or to the main screen once user info loads. The update
 * path runs from the dialog's storage-permission request through showDownloadDialog and
 * downloadApk. The OkHttp callbacks and saveApkFile run off the main thread and reach the UI only
 * through the publish and notify wrappers, which use runOnUiThread. checkVersion must set apkUrl,
 * and progressDialog must exist, before the download starts, because the background code reads
 * both.
 */
package com.jalbeza.mjpt.activity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.SingleTextBinding;
import com.jalbeza.mjpt.app.MyApplication;
import com.jalbeza.mjpt.base.activity.BaseActivity;
import com.jalbeza.mjpt.bean.UserInfo;
import com.jalbeza.mjpt.bean.VersionBean;
import com.jalbeza.mjpt.http.factory.RetrofitCommon;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.utils.AndroidUtils;
import com.jalbeza.mjpt.utils.AppUtil;
import com.jalbeza.mjpt.utils.Constant;
import com.jalbeza.mjpt.utils.ILog;
import com.jalbeza.mjpt.utils.StatusBarUtils;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.utils.ToastUtil;
import com.jalbeza.mjpt.utils.permission.PermissionHelper;
import com.jalbeza.mjpt.utils.permission.PermissionInterface;
import com.jalbeza.mjpt.views.dialogs.VersionUpdateDialog;
import com.jalbeza.mjpt.wxapi.WXEntryActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 启动页.
 */
public class WelcomeActivity extends BaseActivity implements PermissionInterface {

    private SingleTextBinding binding;
    /**
     * Set from the version-check response before any dialog appears, and read by downloadApk as
     * the request URL.
     */
    private String apkUrl;
    /**
     * Created by showDownloadDialog right before downloadApk; the progress, max, failure and
     * completion helpers all dereference it.
     */
    private ProgressDialog progressDialog;
    private PermissionHelper permissionHelper;
    /**
     * Built once and reused, so the force flag and version data passed on the first call stay for
     * later shows.
     */
    private VersionUpdateDialog updateDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome);
        // The helper is created before checkVersion because the update dialog's onUpdate callback
        // requests permission through it.
        permissionHelper = new PermissionHelper(this, this);
        StatusBarUtils.setStatusBar(this, false, true);
        StatusBarUtils.setStatusTextColor(this, true);
        setVersionText();
        checkVersion();
    }

    private void setVersionText() {
        String channel = AppUtil.getChannel(this);
        // Shows the channel name followed by a fixed version label, e.g. channel "abc" gives
        // "abc发布 v1.2.4".
        binding.versionText.setText(channel + "发布 v1.2.4");
    }

    /**
     * 检查更新
     */
    private void checkVersion() {
        // Status 1 opens the dialog with forceUpdate true and status 2 with false; status 0, any
        // other status, null data or a failed request all fall through to the delayed navigation.
        // apkUrl is copied before the switch, so it is ready whichever choice the user makes
        // later.
        RetrofitCommon.getInstance().getCheckVersion(7, new MyObserver<VersionBean>() {
            @Override
            protected void onSuccess(BaseResponse<VersionBean> baseBean) {
                super.onSuccess(baseBean);
                if (baseBean.data != null) {
                    apkUrl = baseBean.data.url;
                    switch (baseBean.data.status) {
                        case 0:
                            navigateAfterDelay();
                            break;
                        case 1:
                            showUpdateDialog(true, baseBean.data);
                            break;
                        case 2:
                            showUpdateDialog(false, baseBean.data);
                            break;
                        default:
                            navigateAfterDelay();
                            break;
                    }
                } else {
                    navigateAfterDelay();
                }
            }

            @Override
            protected void onFailure(BaseResponse response) {
                super.onFailure(response);
                navigateAfterDelay();
            }
        });
    }

    /**
     * The listener maps onUpdate to a storage-permission request with code 0, which
     * requestPermissionsSuccess turns into the download, and maps onLater to the normal delayed
     * navigation.
     */
    private void showUpdateDialog(boolean forceUpdate, VersionBean data) {
        if (updateDialog == null) {
            updateDialog = new VersionUpdateDialog(this, forceUpdate);
            updateDialog.setListener(new VersionUpdateDialog.VersionUpdateListener() {
                @Override
                public void onUpdate() {
                    // 手机储存的权限
                    permissionHelper.requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);
                }

                @Override
                public void onLater() {
                    navigateAfterDelay();
                }
            });
            updateDialog.setVersion(data);
        }
        updateDialog.show();
    }

    /**
     * 下载安装包
     */
    private void downloadApk() {
        ILog.http("apkUrl =" + apkUrl);
        Request request = new Request.Builder().url(apkUrl).build();
        // A fresh client is built for each download; enqueue runs both callbacks on a background
        // thread, so the UI is touched only through the wrappers that post to the main thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-successful response is closed and reported as a failure without creating
                // the file.
                if (!response.isSuccessful()) {
                    response.close();
                    onDownloadFailed();
                    return;
                }
                long total = response.body().contentLength();
                InputStream inputStream = response.body().byteStream();
                ILog.x(getPageName() + " : total = " + total);
                // The byte length becomes the progress maximum, matching saveApkFile's progress,
                // which also counts bytes; the stream is then written on this same background
                // thread.
                publishDownloadMax(total);
                saveApkFile(inputStream);
            }
        });
    }

    /**
     * 保存储存卡并安装apk
     */
    private void saveApkFile(InputStream inputStream) {
        // Writes mjpt.apk to the root of external storage in 1024-byte chunks and publishes the
        // running byte total after each read. A 3,145,728-byte body gives at least 3072 updates,
        // since read can return fewer bytes than the buffer holds. Any exception reports failure
        // instead of completion, and the finally block closes both streams, ignoring close errors.
        FileOutputStream fos = null;
        File file = null;
        try {
            if (inputStream != null) {
                file = new File(Environment.getExternalStorageDirectory(), "mjpt.apk");
                fos = new FileOutputStream(file);
                byte[] buf = new byte[1024];
                int len = 0;
                int progress = 0;
                while ((len = inputStream.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    progress += len;
                    // 更新progress
                    publishDownloadProgress(progress);
                }
            }
            fos.flush();
            if (fos != null) {
                fos.close();
            }
            // The one-second pause happens on the download thread, so the UI thread is not
            // blocked.
            Thread.sleep(1000);
            notifyDownloadComplete(file);
        } catch (Exception e) {
            onDownloadFailed();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * 通知安装
     */
    private void installApk(File file) {
        if (!file.exists()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                launchApkInstaller();
            } else {
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, 10086);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                launchApkInstaller();
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Launches the installer whenever the unknown-sources settings screen returns, whatever
        // the resultCode.
        if (requestCode == 10086) {
            launchApkInstaller();
        }
    }

    private void launchApkInstaller() {
        File file = new File(Environment.getExternalStorageDirectory(), "mjpt.apk");
        // The authority must match a FileProvider declared for the app, or getUriForFile fails;
        // the read-grant flag added below lets the installer open the content URI.
        Uri fileUri = FileProvider.getUriForFile(this, "com.jalbeza.mjpt.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    private void navigateAfterDelay() {
        // The first-launch flag defaults to true when it was never written. It is read now, before
        // the 2000 ms delay, and the posted task routes with that captured value.
        SharedPreferences preferences = getSharedPreferences("mjpt.xml", MODE_PRIVATE);
        boolean isFirst = preferences.getBoolean("is_first", true);
        new Handler().postDelayed(() -> navigateToNextPage(isFirst), 2000);
    }

    /**
     * 跳转到下一页.
     *
     * @param isFirst 是否是第一次安装
     */
    private void navigateToNextPage(boolean isFirst) {
        // The flag is cleared before leaving for the guide, so the next launch goes through
        // checkLoginStatus instead.
        if (isFirst) {
            markFirstLaunchDone();
            navigateTo(GuideActivity.class);
            finish();
        } else {
            checkLoginStatus();
        }
    }

    /**
     * 标记是否第一次安装.
     */
    private void markFirstLaunchDone() {
        SharedPreferences sp = getSharedPreferences("mjpt.xml", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("is_first", false);
        edit.apply();
    }

    /**
     * 判断是否已经登录
     */
    private void checkLoginStatus() {
        // A stored token is copied into Constant.TOKEN before fetchUserInfo, whose success branch
        // requires it to be non-empty; an empty or missing token goes straight to the login
        // screen.
        String token = AndroidUtils.getSharedPreferencesString(this, "token");
        ILog.x(getPageName() + " : token = " + token);
        if (!StringUtils.isEmpty(token)) {
            Constant.TOKEN = token;
            fetchUserInfo();
        } else {
            navigateTo(WXEntryActivity.class);
            finish();
        }
    }

    /**
     * 设置下载进度
     */
    private void setDownloadProgress(int progress) {
        progressDialog.setProgress(progress);
    }

    /**
     * 发布下载进度
     */
    public void publishDownloadProgress(final int progress) {
        // Called from the download thread; the value is a byte count, on the same scale as the
        // maximum set by publishDownloadMax.
        runOnUiThread(() -> setDownloadProgress(progress));
    }

    /**
     * 显示下载progress dialog
     */
    private void showDownloadDialog() {
        // The horizontal style gives a determinate bar for setMax and setProgress; the dialog
        // cannot be cancelled, so it stays until completion or failure.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//定义为横向进度条
        progressDialog.setTitle("正在下载");
        progressDialog.setMessage("请稍后...");
        progressDialog.setProgress(0);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * 下载失败
     */
    public void onDownloadFailed() {
        runOnUiThread(this::showDownloadFailedToast);
    }

    private void showDownloadFailedToast() {
        // Must run on the UI thread, which onDownloadFailed ensures by posting it.
        progressDialog.cancel();
        ToastUtil.showToast("更新失败!");
    }

    /**
     * 通知下载完成
     */
    private void notifyDownloadComplete(File file) {
        runOnUiThread(() -> dismissAndInstall(file));
    }

    private void dismissAndInstall(File file) {
        // Installs only while the dialog is still showing, so a completion that arrives after
        // onDestroy dismissed it does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            installApk(file);
        }
    }

    private void setDownloadMax(long total) {
        // The long byte length is narrowed to int for ProgressDialog.setMax.
        progressDialog.setMax((int) total);
    }

    /**
     * 发布下载大小
     */
    public void publishDownloadMax(long total) {
        runOnUiThread(() -> setDownloadMax(total));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing at destruction means the download had not finished, so the
        // failure toast is shown here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            ToastUtil.showToast("更新失败!");
        }
    }

    @Override
    public void requestPermissionsSuccess(int requestCode) {
        // Code 0 comes from the update dialog and starts the download behind the progress dialog;
        // code 1 goes straight to the installer; other codes are ignored.
        switch (requestCode) {
            case 0:
                // 手机储存的权限
                showDownloadDialog();
                downloadApk();
                break;
            case 1:
                launchApkInstaller();
                break;
            default:
                break;
        }
    }

    @Override
    public void requestPermissionsFail(int requestCode) {
        // 没有手机储存的权限
        ToastUtil.showToast(R.string.tips_quest_storage_permission);
    }

    private void fetchUserInfo() {
        String token = AndroidUtils.getSharedPreferencesString(this, "token");
        RetrofitCommon.getInstance().getUserInfo(token, new MyObserver<UserInfo>() {
            @Override
            protected void onSuccess(BaseResponse<UserInfo> baseBean) {
                // Success needs a member in the response and a non-empty Constant.TOKEN. The
                // member id then signs the user in for analytics before the main screen opens.
                if (baseBean.data != null && baseBean.data.member != null && !StringUtils.isEmpty(Constant.TOKEN)) {
                    UserInfo.setUserInfo(baseBean.getData());
                    MobclickAgent.onProfileSignIn(baseBean.data.member.id + "");
                    navigateTo(MainActivity.class);
                    finish();
                } else {
                    ToastUtil.showToast("请重新登录");
                    // Otherwise every activity is closed and login starts from the application
                    // context, which needs FLAG_ACTIVITY_NEW_TASK.
                    MyApplication.getInstance().finishAllActivity();
                    Intent intent = new Intent(MyApplication.getInstance(), WXEntryActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //注意，必须添加这个标记，否则启动会失败
                    MyApplication.getInstance().startActivity(intent);
                }
            }

            @Override
            protected void onFailure(BaseResponse response) {
                super.onFailure(response);
                // A failed request sends the user to login rather than retrying.
                navigateTo(WXEntryActivity.class);
                finish();
            }
        });
    }
}
