/*
 * Settings screen that shows the signed-in member's nickname, portrait and phone from the shared
 * UserInfo singleton and opens the screens that edit them. A new portrait comes from the camera
 * (after a camera permission request) or from the gallery, both returning under request code 188.
 * onActivityResult uploads the chosen file, then sends the returned path as the "portrait" field.
 * The server's reply is copied back into UserInfo, and the labels are redrawn from it. The exit
 * button asks for confirmation before logout clears local data and restarts at WXEntryActivity.
 */
package com.jalbeza.mjpt.activity.my;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.UserCenterBinding;
import com.jalbeza.mjpt.activity.my.setting.ModifyAddressActivity;
import com.jalbeza.mjpt.activity.my.setting.ModifyNameActivity;
import com.jalbeza.mjpt.activity.my.setting.ModifyPwdActivity;
import com.jalbeza.mjpt.app.MyApplication;
import com.jalbeza.mjpt.base.activity.ActionBarActivity;
import com.jalbeza.mjpt.bean.PictureBean;
import com.jalbeza.mjpt.bean.UserInfo;
import com.jalbeza.mjpt.bean.my.UserInfoSimple;
import com.jalbeza.mjpt.http.factory.RetrofitCommon;
import com.jalbeza.mjpt.http.factory.RetrofitMy;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.utils.AndroidUtils;
import com.jalbeza.mjpt.utils.Constant;
import com.jalbeza.mjpt.utils.DataCleanManager;
import com.jalbeza.mjpt.utils.GlideUtil;
import com.jalbeza.mjpt.utils.ILog;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.utils.ToastUtil;
import com.jalbeza.mjpt.utils.permission.PermissionHelper;
import com.jalbeza.mjpt.utils.permission.PermissionInterface;
import com.jalbeza.mjpt.views.dialogs.TipsDialog;
import com.jalbeza.mjpt.views.dialogs.SelectPhotoDialog;
import com.jalbeza.mjpt.wxapi.WXEntryActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

public class SettingActivity extends ActionBarActivity<UserCenterBinding> implements PermissionInterface {

    /**
     * Built on first use and reused afterwards, so the camera and gallery listeners always dismiss
     * the same instance that was shown.
     */
    private SelectPhotoDialog photoDialog;
    private TipsDialog exitDialog;
    private PermissionHelper permissionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The helper calls back into this activity through requestPermissionsSuccess and
        // requestPermissionsFail, so it must exist before any row is tapped.
        permissionHelper = new PermissionHelper(this, this);
        bindClickListeners();
    }

    private void bindClickListeners() {
        setTitle(getString(R.string.setting));
        binding.headPortraitRow.setOnClickListener(v -> onPortraitClick(v));
        binding.pwdRow.setOnClickListener(v -> onModifyPwdClick(v));
        binding.qrRow.setOnClickListener(v -> onQrClick(v));
        binding.addressRow.setOnClickListener(v -> onAddressClick(v));
        binding.nameRow.setOnClickListener(v -> onNameClick(v));
        binding.exitButton.setOnClickListener(v -> onExitClick(v));
    }

    private void onPortraitClick(View v) {
        showPhotoDialog();
    }

    private void onModifyPwdClick(View v) {
        navigateTo(ModifyPwdActivity.class);
    }

    private void onQrClick(View v) {
        navigateTo(MyQrActivity.class);
    }

    private void onAddressClick(View v) {
        navigateTo(ModifyAddressActivity.class);
    }

    private void onNameClick(View v) {
        navigateTo(ModifyNameActivity.class);
    }

    private void onExitClick(View v) {
        showExitConfirm();
    }

    /**
     * Order matters: analytics sign-off and clearing preferences and cache run first, then every
     * open activity is finished, so the WXEntryActivity started last becomes the only screen left.
     */
    private void logout() {
        MobclickAgent.onProfileSignOff();
        AndroidUtils.clearSharedPreferencesHistory(this);
        Constant.TOKEN = "";
        DataCleanManager.clearAllCache(getApplicationContext());
        MyApplication.finishAllActivity();
        navigateTo(WXEntryActivity.class);
    }

    /**
     * Reloads the labels on every resume so that edits made in the name, address or password
     * screens show up when this screen returns to the front.
     */
    @Override
    protected void onResume() {
        ILog.print(getPageName(), "onResume");
        refreshUserInfo();
        super.onResume();
    }

    private void showPhotoDialog() {
        if(photoDialog == null){
            photoDialog = new SelectPhotoDialog(this ,cameraClickListener, galleryClickListener);
            photoDialog.setCanceledOnTouchOutside(true);
        }
        photoDialog.show();
    }

    /**
     * Field initializers run before onCreate, so both listeners exist by the time showPhotoDialog
     * passes them to the dialog.
     */
    View.OnClickListener cameraClickListener = (v)->onCameraChosen(v);

    View.OnClickListener galleryClickListener=(v)->onGalleryChosen(v);

    private void onCameraChosen(View v) {
        photoDialog.dismiss();
        // Request code 1 << 2 equals 4. The success callback ignores the code and always opens the
        // camera, because camera is the only permission requested here.
        permissionHelper.requestPermissions(Manifest.permission.CAMERA, 1 << 2);
    }

    private void onGalleryChosen(View v) {
        photoDialog.dismiss();
        // Gallery results share code 188 with the camera, so onActivityResult handles both sources
        // with a single branch.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()) /// 只选图片
                .compress(true)/// 是否压缩
                .maxSelectNum(1)/// 最大图片选择数量
                .imageSpanCount(4) /// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE) /// 选择模式
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The helper sees the grant result first and then calls requestPermissionsSuccess or
        // requestPermissionsFail.
        permissionHelper.requestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void requestPermissionsSuccess(int requestCode) {
        openCamera();
    }

    @Override
    public void requestPermissionsFail(int requestCode) {
        ToastUtil.showToast(R.string.tips_quest_camera_permission);
    }

    private void openCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage()) // 单独拍照
                .compress(true)// 是否压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Only a RESULT_OK reply with code 188 is handled. Cancelled pickers and any other request
     * code are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used. compressPath is read because both the
                // camera and the gallery picker were opened with compress(true).
                uploadPortrait(new File(selectList.get(0).compressPath));
            }
        }
    }

    private void uploadPortrait(File file) {
        RetrofitCommon.getInstance().getPicturePath(file, new MyObserver<PictureBean>() {
            @Override
            protected void onSuccess(BaseResponse<PictureBean> response) {
                super.onSuccess(response);
                // The upload returns a relative path, and a fixed host prefix is added in front of
                // it before it is saved as the "portrait" value.
                updateUserInfo("portrait", "https://api.homecase.example/" + response.getData().getPath());
            }
        });
    }

    private void updateUserInfo(String type , String value) {
        RetrofitMy.getInstance().getModifyUserInfo(type, value,
                new MyObserver<UserInfoSimple>() {
                    @Override
                    protected void onSuccess(BaseResponse<UserInfoSimple> response) {
                        ToastUtil.showToast(getString(R.string.tips_ok_modify));
                        // The reply's nickname, portrait and phone all overwrite the cached
                        // member, not just the field that changed, so the cache matches the server
                        // afterwards.
                        UserInfo.get().getMember().setNick_name(response.getData().getNick_name());
                        UserInfo.get().getMember().setPortrait(response.getData().getPortrait());
                        UserInfo.get().getMember().setTel(response.getData().getTel());
                        refreshUserInfo();
                    }
                    @Override
                    protected void onFailure(BaseResponse response) {
                        ToastUtil.showToast(getString(R.string.tips_error_modify));
                    }
                });
    }

    /**
     * Empty values are skipped, so a blank field on the member leaves the text or image already on
     * screen unchanged rather than clearing it.
     */
    private void refreshUserInfo() {
        ILog.print(getPageName() + " :UserInfo.get().getMember().getNick_name()  " + UserInfo.get().getMember().getNick_name());
        if (!StringUtils.isEmpty(UserInfo.get().getMember().getNick_name())) {
            binding.nameText.setText(UserInfo.get().getMember().getNick_name());
        }
        if (!StringUtils.isEmpty(UserInfo.get().getMember().getPortrait())) {
            GlideUtil.loadImage(this, UserInfo.get().getMember().getPortrait(),
                    R.drawable.icon_default_head, binding.portraitImage);
        }
        if (!StringUtils.isEmpty(UserInfo.get().getMember().getTel())) {
            binding.phoneText.setText(UserInfo.get().member.tel);
        }
    }

    private void showExitConfirm() {
        if(exitDialog==null) {
            exitDialog = new TipsDialog(this, "真的要离开吗？");
        }
        // The confirm listener is attached again on each show, while the dialog itself is built
        // only once.
        exitDialog.setOnConfirmListener(()->onExitConfirmed());
        exitDialog.show();
    }

    private void onExitConfirmed() {
        logout();
    }
}
