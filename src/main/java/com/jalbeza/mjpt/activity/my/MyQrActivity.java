/*
 * Shows the signed-in member's name, portrait and phone, plus a bitmap built from the member id,
 * and lets the user share a snapshot of that card to WeChat. The action text requests storage
 * permission. On success the container view's drawing cache is written to a file, and a lazily
 * built dialog then offers chat or moments sharing of that same file name. The permission
 * callbacks receive the tag 0 passed in onSaveClick but do not inspect it.
 */
package com.jalbeza.mjpt.activity.my;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.base.activity.ActionBarActivity;
import com.jalbeza.mjpt.binding.PersonalInfoBinding;
import com.jalbeza.mjpt.bean.UserInfo;
import com.jalbeza.mjpt.utils.AndroidUtils;
import com.jalbeza.mjpt.utils.GlideUtil;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.utils.ToastUtil;
import com.jalbeza.mjpt.utils.WXManager;
import com.jalbeza.mjpt.utils.permission.PermissionHelper;
import com.jalbeza.mjpt.utils.permission.PermissionInterface;
import com.jalbeza.mjpt.views.dialogs.WxShareDialog;
import com.yzq.zxinglibrary.encode.CodeCreator;

public class MyQrActivity extends ActionBarActivity<PersonalInfoBinding> implements PermissionInterface {

    private PermissionHelper permissionHelper;
    /**
     * The same name is used both to store the snapshot and to share it, so the share calls pick up
     * the file saveImage just wrote.
     */
    private String fileName = "screenshot.png";
    private WxShareDialog shareDialog;
    /**
     * These listeners are handed to the share dialog when it is built; each one dismisses the
     * dialog after sharing.
     */
    View.OnClickListener wechatClickListener = this::shareToWechat;
    View.OnClickListener momentsClickListener = this::shareToMoments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionHelper = new PermissionHelper(this, this);
        setContentView(R.layout.activity_my_qr);
        initView();
        showUserInfo();
        loadQrCode();
    }

    private void showUserInfo() {
        // Each field is filled only when the member value is non-empty; otherwise the layout's own
        // content stays in place, as it does for all of them when there is no member.
        if (UserInfo.get().member == null) {
            return;
        }
        if (!StringUtils.isEmpty(UserInfo.get().getMember().getNick_name())) {
            binding.nameText.setText(UserInfo.get().getMember().getNick_name());
        }
        if (!StringUtils.isEmpty(UserInfo.get().getMember().getPortrait())) {
            GlideUtil.loadImage(this, UserInfo.get().getMember().getPortrait(), R.drawable.icon_default_head, binding.portraitImage);
        }
        if (!StringUtils.isEmpty(UserInfo.get().getMember().getTel())) {
            binding.phoneText.setText(UserInfo.get().member.tel);
        }
    }

    private void loadQrCode() {
        // Skips the bitmap when there is no user, no member, or the id is 0.
        if (UserInfo.get() == null || UserInfo.get().member == null || UserInfo.get().member.id == 0) {
            return;
        }
        // Passes the member id as text and a 200 dp square size converted to pixels; only a
        // non-null result is shown.
        Bitmap bitmap = CodeCreator.createQRCode(UserInfo.get().member.id + "", AndroidUtils.dp2px(200), AndroidUtils.dp2px(200), null);
        if (bitmap != null) {
            binding.qrImage.setImageBitmap(bitmap);
        }
    }

    private void initView() {
        setTitle(R.string.my_qr);
        setActionText("转发", this::onSaveClick);
    }

    private void onSaveClick(View v) {
        permissionHelper.requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);
    }

    @Override
    public void requestPermissionsSuccess(int tag) {
        saveImage();
    }

    private void saveImage() {
        // Enabling and building the drawing cache captures the container as it is drawn now,
        // including the bitmap and the user fields.
        binding.container.setDrawingCacheEnabled(true);
        binding.container.buildDrawingCache();
        Bitmap bitmap = binding.container.getDrawingCache();
        if (bitmap != null) {
            AndroidUtils.storePic(this, fileName, bitmap);
            showShareDialog();
        } else {
            ToastUtil.showToast("保存失败，请检查权限或清理内存");
        }
        // Disabling the cache frees its bitmap once the snapshot is stored.
        binding.container.setDrawingCacheEnabled(false);


    }

    @Override
    public void requestPermissionsFail(int tag) {
        ToastUtil.showToast(R.string.tips_quest_storage_permission_1);
    }

    private void showShareDialog() {
        // The dialog is built once and reused on later saves.
        if (shareDialog == null) {
            shareDialog = new WxShareDialog(this, wechatClickListener, momentsClickListener);
        }
        shareDialog.show();

    }

    private void shareToWechat(View v) {
        // The boolean selects the target: false shares to a chat, true to moments.
        WXManager.getInstance(this).shareImage(fileName, false);
        shareDialog.dismiss();
    }

    private void shareToMoments(View v) {
        WXManager.getInstance(this).shareImage(fileName, true);
        shareDialog.dismiss();

    }
}
