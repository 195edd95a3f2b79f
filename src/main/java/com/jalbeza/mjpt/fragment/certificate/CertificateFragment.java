/*
 * Collects a name and an 18-character ID number, runs an external check through CreditAuthHelper,
 * and then shows a success page or a failure page. The steps run in this order: submit validates
 * the input and asks CertificationActivity for camera permission. Then onGranted fetches a
 * CardBean and starts authenticate. Then onZhimaResult either submits biz_no and refreshes the
 * user info, or shows the failure page.
 */
package com.jalbeza.mjpt.fragment.certificate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.creditauth.CreditAuthCallback;
import com.creditauth.CreditAuthHelper;
import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.RealNameBaseBinding;
import com.jalbeza.mjpt.activity.my.CertificationActivity;
import com.jalbeza.mjpt.base.fragment.NoTitleFragment;
import com.jalbeza.mjpt.bean.UserInfo;
import com.jalbeza.mjpt.bean.my.CardBean;
import com.jalbeza.mjpt.http.factory.RetrofitCommon;
import com.jalbeza.mjpt.http.factory.RetrofitMy;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.utils.AndroidUtils;
import com.jalbeza.mjpt.utils.Constant;
import com.jalbeza.mjpt.utils.ILog;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.utils.ToastUtil;

/**
 * @desc 实名认证
 */

public class CertificateFragment extends NoTitleFragment<RealNameBaseBinding> implements CreditAuthCallback,
        CertificationActivity.PermissionCallback {

    private CreditAuthHelper zhimaAuth;
    private CertificationActivity certificationActivity;
    /**
     * Filled in onGranted from the server response. submitZhimaCertification reads its biz_no, so
     * it must be set before a passed result arrives.
     */
    private CardBean cardBean;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        zhimaAuth = CreditAuthHelper.getInstance();
        zhimaAuth.setCallback(this);
        // The cast requires the host to be a CertificationActivity, or it throws
        // ClassCastException. The fragment then registers for the activity's permission callback.
        certificationActivity = (CertificationActivity) getActivity();
        certificationActivity.setCallback(this);

        initInputFilters();
    }

    /**
     * Passes a limit of 10 for the name field and 18 for the ID field to the StringUtils filters;
     * 18 matches the validId18 check.
     */
    private void initInputFilters() {
        // 限制姓名输入
        StringUtils.setEditTextInputNumberAndLetterZn(binding.realNameEdit, 10);
        // 限制身份证号输入
        StringUtils.setEditTextInputNumberAndLetter(binding.idCardEdit, 18);

        binding.submitButton.setOnClickListener(v -> onSubmitClick(v));
    }

    /**
     * The name is checked before the ID number, so a tap shows at most one toast. Only when both
     * checks pass is permission requested, and the flow goes on in onGranted through
     * PermissionCallback.
     */
    private void onSubmitClick(View v) {
        if (!checkRealName()) {
            return;
        }
        if (!checkCardInput()) {
            return;
        }

        // 跳芝麻认证
        certificationActivity.requestCameraPermission();
    }

    /**
     * Empty input and malformed input get different toasts. Empty is tested first, so validId18
     * never receives an empty string.
     */
    private boolean checkCardInput() {
        if (StringUtils.isEmpty(binding.idCardEdit.getText().toString())) {
            ToastUtil.showToast(getString(R.string.tips_empty_card_id));
            return false;
        }
        if (!StringUtils.validId18(binding.idCardEdit.getText().toString())) {
            ToastUtil.showToast(getString(R.string.tips_error_card_id));
            return false;
        }
        return true;
    }

    private boolean checkRealName() {
        if (StringUtils.isEmpty(binding.realNameEdit.getText().toString())) {
            ToastUtil.showToast(getString(R.string.tips_real_name));
            return false;
        }
        return true;
    }

    /**
     * 获得芝麻认证回调
     */
    @Override
    public void onZhimaResult(boolean isCanceled, boolean isPassed, int errorCode) {
        // Unregisters first so that later helper callbacks no longer reach this fragment;
        // onGranted registers it again before each authenticate call.
        zhimaAuth.setCallback(null);
        ILog.x(getLogTag(), "isCanceled = " + isCanceled);
        ILog.x(getLogTag(), "isPassed = " + isPassed);
        ILog.x(getLogTag(), "errorCode = " + errorCode);
        // On cancel or failure the failure page is shown.
        if (isPassed) {
            // 芝麻认证成功，提交认证
            submitZhimaCertification();
        } else {
            // Reached whenever isPassed is false, which covers cancel and every error code alike;
            // errorCode is only logged.
            showFailFragment();
        }
    }

    /**
     * 提交芝麻认证信息
     */
    private void submitZhimaCertification() {
        // Sends the biz_no from the CardBean fetched in onGranted. Server success leads to
        // updateUserInfo, and server failure leads to the failure page.
        RetrofitMy.getInstance().getZhimaCertificationSubmit(cardBean.biz_no,
                new MyObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseResponse<Object> response) {
                        super.onSuccess(response);
                        updateUserInfo();
                    }

                    @Override
                    protected void onFailure(BaseResponse response) {
                        super.onFailure(response);
                        showFailFragment();
                    }
                });
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo() {

        RetrofitCommon.getInstance().getUserInfo(AndroidUtils.getSharedPreferencesString
                (getActivity(), "token"), new MyObserver<UserInfo>() {
            @Override
            protected void onSuccess(BaseResponse<UserInfo> response) {
                // The success page appears only when data, its member and Constant.TOKEN are all
                // present; otherwise the response is dropped and no page is shown.
                if (response.data != null && response.data.member != null && !StringUtils.isEmpty
                        (Constant.TOKEN)) {
                    UserInfo.setUserInfo(response.getData());
                    showSuccessFragment();
                }
            }
        });
    }

    /**
     * 跳转到实名认证成功页面
     */
    private void showSuccessFragment() {
        // Unlike the failure path, this transaction skips the back stack. The typed name and ID
        // number travel as the "name" and "cardNo" arguments, the keys that
        // CertificateSuccFragment reads.
        CertificateSuccFragment fragment = new CertificateSuccFragment();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (!fragment.isAdded()) {
            fragmentTransaction.add(R.id.ll_content, fragment);
        }

        Bundle bundle = new Bundle();
        bundle.putString("name", binding.realNameEdit.getText().toString());
        bundle.putString("cardNo", binding.idCardEdit.getText().toString());
        fragment.setArguments(bundle);
        fragmentTransaction.hide(this).show(fragment).commit();
    }

    /**
     * 跳转到实名认证失败页面
     */
    private void showFailFragment() {
        // Adds a new failure page on each call and puts it on the back stack, so Back returns to
        // this hidden form.
        CertificateFailFragment fragment = new CertificateFailFragment();
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.ll_content, fragment);
        fragmentTransaction.addToBackStack(null).hide(this).show(fragment).commit();
    }

    /**
     * 获得相机权限后回调
     */
    @Override
    public void onGranted() {
        // Sends the typed name and ID number to obtain a CardBean and keeps it. It re-registers as
        // the helper callback, because onZhimaResult cleared it, and then starts authenticate with
        // the CardBean's biz_no and merchant.
        RetrofitMy.getInstance()
                .getZhimaCertification(binding.realNameEdit.getText().toString(), binding.idCardEdit
                        .getText().toString
                                (), new MyObserver<CardBean>() {
                    @Override
                    protected void onSuccess(BaseResponse<CardBean> response) {
                        super.onSuccess(response);
                        cardBean = response.getData();
                        zhimaAuth.setCallback(CertificateFragment.this);
                        zhimaAuth.authenticate(getActivity(), cardBean.biz_no, cardBean
                                .merchant, null);

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is a shared instance, so clearing its callback stops it from calling into
        // this destroyed fragment.
        CreditAuthHelper.getInstance().setCallback(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_certificate;
    }
}
