/*
 * Detail page base: onCreate inflates the shared detail layout, applies the status bar setup and
 * sizes the custom bar to the status bar height, then runs the initViews and initBottomView hooks
 * in that order. The title and status bar helpers write into binding, which exists only after
 * onCreate.
 */
package com.jalbeza.mjpt.base.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.WebBinding;
import com.jalbeza.mjpt.utils.ResourceUtil;
import com.jalbeza.mjpt.utils.StatusBarUtils;

/**
 * 详情页（H5）：布局 activity_base_detail，内容延伸到状态栏下，自定义状态栏 + WebView + 底部栏
 */
public abstract class BaseDetailActivity extends BaseActivity {

    protected WebBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_base_detail);
        StatusBarUtils.setStatusBar(this, false, true);
        StatusBarUtils.fitStatusBarHeight(this, binding.customBar);
        // The hooks run after binding is set, so overrides can use its views.
        initViews();
        initBottomView();
    }

    /**
     * 初始化界面，子类按需重写
     */
    protected void initViews() {
    }

    /**
     * 初始化底部栏（放进 binding.bottomLayout），子类按需重写
     */
    protected void initBottomView() {
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        binding.titleText.setText(title);
    }

    protected void setStatusBarColor(@ColorRes int color) {
        // ResourceUtil turns the color resource into a color value before it is applied.
        binding.customBar.setBackgroundColor(ResourceUtil.getColor(color));
    }

    protected void setStatusBarVisible(boolean visible) {
        binding.customBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
