/*
 * Shows the signed-in user's profile header and a set of entries, each opening its own screen.
 * Views are set up once in onActivityCreated, while every onResume fetches the user info again
 * with the stored token. A valid response is stored through UserInfo and drawn by updateUserView;
 * an invalid one finishes all activities and reopens the login screen. The nickname view doubles
 * as the login entry and is disabled once a nickname is shown.
 */
package com.jalbeza.mjpt.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.activity.my.CertificationActivity;
import com.jalbeza.mjpt.activity.my.MyCodeActivity;
import com.jalbeza.mjpt.activity.my.MyIntegralActivity;
import com.jalbeza.mjpt.activity.my.MyRewardActivity;
import com.jalbeza.mjpt.activity.my.SettingActivity;
import com.jalbeza.mjpt.app.MyApplication;
import com.jalbeza.mjpt.base.fragment.NoTitleFragment;
import com.jalbeza.mjpt.bean.UserInfo;
import com.jalbeza.mjpt.binding.MyFragmentBinding;
import com.jalbeza.mjpt.http.factory.RetrofitCommon;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.utils.AndroidUtils;
import com.jalbeza.mjpt.utils.Constant;
import com.jalbeza.mjpt.utils.GlideUtil;
import com.jalbeza.mjpt.utils.ILog;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.utils.ToastUtil;
import com.jalbeza.mjpt.wxapi.WXEntryActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的
 */
public class MyFragment extends NoTitleFragment<MyFragmentBinding> {

    @Override
    public int getLayoutId() {
        ILog.print(getFragmentName() + " : setContent ");
        return R.layout.fragment_my;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ILog.print(getFragmentName() + " : tag = " + getTag());
        ILog.print(getFragmentName() + " : onActivityCreated ");
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        ILog.print(getFragmentName() + " : onResume ");
        loadUserInfo();
    }

    private void initViews() {
        setTitleBarColor(R.color.colorPrimary);
        adjustBannerHeight();
        bindClickListeners();
    }

    private void adjustBannerHeight() {
        int width = getResources().getDisplayMetrics().widthPixels;
        // Keeps the header at a 2.25:1 ratio of the screen width, e.g. 1080 px wide gives 480 px
        // tall; the int cast drops any fraction.
        int height = (int) (width / 2.25);
        ILog.print(getFragmentName() + " : width = " + width + " height = " + height);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        binding.headerLayout.setLayoutParams(params);
    }

    private void bindClickListeners() {
        binding.tvNickName.setOnClickListener(this::onLoginClick);
        binding.settingItem.setOnClickListener(this::onSettingsClick);
        binding.integralItem.setOnClickListener(this::onIntegralClick);
        binding.rewardItem.setOnClickListener(this::onRewardClick);
        binding.myCodeItem.setOnClickListener(this::onMyCodeClick);
        binding.certificationItem.setOnClickListener(this::onCertificationClick);
    }

    private void onLoginClick(View view) {
        // The host activity is finished right after the login screen is opened.
        openActivity(WXEntryActivity.class);
        getActivity().finish();
    }

    private void onSettingsClick(View v) {
        openActivity(SettingActivity.class);
    }

    private void onIntegralClick(View v) {
        openActivity(MyIntegralActivity.class);
    }

    private void onRewardClick(View v) {
        openActivity(MyRewardActivity.class);
    }

    private void onMyCodeClick(View v) {
        openActivity(MyCodeActivity.class);
    }

    private void onCertificationClick(View v) {
        openActivity(CertificationActivity.class);
    }

    @Override
    protected void updateUserView() {
        // With no stored user or member only the placeholder name and default avatar are set;
        // phone and points keep what they showed before, and the nickname's enabled state is left
        // unchanged.
        if (UserInfo.get() == null || UserInfo.get().member == null) {
            binding.tvNickName.setText("（点击登录）");
            binding.ivHead.setImageResource(R.drawable.icon_default_head);
            return;
        }
        if (StringUtils.isEmpty(UserInfo.get().getMember().nick_name)) {
            // Enabled so a user without a nickname can still tap it to log in; a shown nickname
            // disables the tap.
            binding.tvNickName.setEnabled(true);
            binding.tvNickName.setText("（点击登录）");
        } else {
            binding.tvNickName.setEnabled(false);
            binding.tvNickName.setText(UserInfo.get().getMember().nick_name);
        }

        if (!StringUtils.isEmpty(UserInfo.get().getMember().getTel())) {
            binding.tvTel.setText(UserInfo.get().getMember().getTel());
        }else {
            binding.tvTel.setText("");
        }

        binding.tvIntegral.setText(UserInfo.get().member.integral + "积分");

        if (!StringUtils.isEmpty(UserInfo.get().getMember().getPortrait())) {
            GlideUtil.loadImage(this, UserInfo.get().getMember().getPortrait(), R.drawable.icon_default_head, binding.ivHead);
        } else {
            binding.ivHead.setImageResource(R.drawable.icon_default_head);
        }
    }

    /**
     * Runs on every resume, so coming back from any of the opened screens reloads the profile.
     */
    private void loadUserInfo() {
        RetrofitCommon.getInstance()
                .getUserInfo(AndroidUtils.getSharedPreferencesString(getActivity(), "token"), new MyObserver<UserInfo>() {
                    @Override
                    protected void onSuccess(BaseResponse<UserInfo> response) {
                        // Success needs data, a member and a non-empty Constant.TOKEN; if any of
                        // these is missing, the user is sent to log in again.
                        if (response.data != null && response.data.member != null && !StringUtils.isEmpty(Constant.TOKEN)) {
                            UserInfo.setUserInfo(response.getData());
                            // Ties the analytics profile to the member id, passed as a string.
                            MobclickAgent.onProfileSignIn("" + response.data.member.id);
                            updateUserView();
                        } else {
                            ToastUtil.showToast("请重新登录");
                            MyApplication.getInstance().finishAllActivity();
                            Intent intent = new Intent(MyApplication.getInstance(), WXEntryActivity.class);
                            // NEW_TASK is needed because the start goes through the application
                            // context rather than an activity, after all activities have been
                            // finished.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.getInstance().startActivity(intent);
                        }

                    }
                });
    }

}
