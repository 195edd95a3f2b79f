/*
 * Shows the member's QR code web page in a WebView, under a green status bar and title bar with a
 * white back icon and title. The page URL is built from the member id and loaded in onResume, so
 * it reloads every time the screen comes back. If there is no logged-in member, nothing is loaded.
 */
package com.jalbeza.mjpt.activity.my;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.base.activity.ActionBarActivity;
import com.jalbeza.mjpt.bean.UserInfo;
import com.jalbeza.mjpt.binding.ActivityMyCodeBinding;
import com.jalbeza.mjpt.utils.AndroidUtils;
import com.jalbeza.mjpt.utils.Constant;
import com.jalbeza.mjpt.utils.MyChormeClient;
import com.jalbeza.mjpt.utils.MyWebViewClient;
import com.jalbeza.mjpt.utils.StatusBarUtils;

/**
 * MyCodeActivity 我的二维码
 */

public class MyCodeActivity extends ActionBarActivity<ActivityMyCodeBinding> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_code);

        initViews();

    }

    private void initViews() {
        setTitle("我的二维码");
        // The white back icon and title text match the green status bar and title bar set below.
        baseBinding.backButton.setImageResource(R.drawable.icon_return_white);

        StatusBarUtils.setBarColor(this, getResources().getColor(R.color.main_green));
        baseBinding.toolBar.setBackgroundColor(getResources().getColor(R.color.main_green));
        baseBinding.titleText.setTextColor(getResources().getColor(R.color.white));

        // The WebView gets its settings and both clients before onResume loads any URL.
        AndroidUtils.setWebViewSetting(binding.webView);
        binding.webView.setWebChromeClient(new MyChormeClient(binding.progressBar));
        binding.webView.setWebViewClient(new MyWebViewClient());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks are needed because member.id is read; if either is null, the WebView stays
        // empty.
        if (UserInfo.get() != null && UserInfo.get().member != null) {
            binding.webView.loadUrl(Constant.toMyCode(UserInfo.get().member.id));
        }
    }

}
