/*
 * Certification screen that puts one of two fragments into ll_content, based on the cached
 * member's zhima_auth. A value of 2 shows the success fragment with the real name and ID number as
 * arguments; anything else, including no cached user, shows the certification form. The screen
 * also handles camera permission for its fragments: a fragment registers with setCallback and then
 * calls requestCameraPermission. PermissionHelper reports the result here; a grant goes to the
 * callback and a denial shows a toast.
 */
package com.jalbeza.mjpt.activity.my;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.base.activity.ActionBarActivity;
import com.jalbeza.mjpt.bean.UserInfo;
import com.jalbeza.mjpt.binding.RootLinearBinding;
import com.jalbeza.mjpt.fragment.certificate.CertificateFragment;
import com.jalbeza.mjpt.fragment.certificate.CertificateSuccFragment;
import com.jalbeza.mjpt.utils.ToastUtil;
import com.jalbeza.mjpt.utils.permission.PermissionHelper;
import com.jalbeza.mjpt.utils.permission.PermissionInterface;

/**
 * CertificationActivity 我的认证
 */

public class CertificationActivity extends ActionBarActivity<RootLinearBinding> implements PermissionInterface {

    private PermissionHelper permissionHelper;

    /**
     * Must be set with setCallback before a grant arrives, because requestPermissionsSuccess calls
     * it directly.
     */
    private PermissionCallback permissionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_none);

        permissionHelper = new PermissionHelper(this, this);
        showCertificateFragment();
    }

    private void showCertificateFragment() {
        setTitle(getString(R.string.certification));
        // A recreated screen gets its fragment back from the saved state, so none is added again.
        if (getSupportFragmentManager().findFragmentById(R.id.ll_content) != null) {
            return;
        }

        // If UserInfo.get() or its member is null, the check fails and the form fragment is shown.
        if (UserInfo.get() != null && UserInfo.get().member != null && UserInfo.get().member.zhima_auth == 2) {
            CertificateSuccFragment fragment = new CertificateSuccFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // The fragment was just created, so isAdded is false and the add always runs.
            if (!fragment.isAdded()) {
                ft.add(R.id.ll_content, fragment);
            }
            Bundle bundle = new Bundle();
            bundle.putString("name", UserInfo.get().member.real_name);
            bundle.putString("cardNo", UserInfo.get().member.id_card);
            // Arguments are set before commit, so the fragment has them when it is created.
            fragment.setArguments(bundle);
            ft.show(fragment).commit();

        } else {
            CertificateFragment fragment = new CertificateFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                ft.add(R.id.ll_content, fragment);
            }
            ft.show(fragment).commit();
        }
    }

    public void requestCameraPermission() {
        // Request code 4 is passed through, but neither result handler looks at it.
        permissionHelper.requestPermissions(Manifest.permission.CAMERA, 4);
    }

    public void setCallback(PermissionCallback callback) {
        permissionCallback = callback;
    }

    @Override
    public void requestPermissionsSuccess(int requestCode) {
        permissionCallback.onGranted();
    }

    @Override
    public void requestPermissionsFail(int requestCode) {
        ToastUtil.showToast(R.string.tips_quest_camera_permission);
    }

    public interface PermissionCallback {
        void onGranted();
    }

}
