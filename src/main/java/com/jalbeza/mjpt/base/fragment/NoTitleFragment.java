/*
 * Fragment base without a title bar: onCreateView inflates a shared layout holding a custom status
 * bar strip and a container, places the subclass's getLayoutId layout in that container, and sizes
 * the strip to the status bar height. The color helpers recolor that strip and work only after
 * onCreateView; the remaining methods are start-activity helpers, name getters and empty hooks for
 * subclasses.
 */
package com.jalbeza.mjpt.base.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.CustomBarBinding;
import com.jalbeza.mjpt.utils.ResourceUtil;
import com.jalbeza.mjpt.utils.StatusBarUtils;

/**
 * 没有标题栏的 Fragment：布局 fragment_no_title（自定义状态栏 + container），getLayoutId 的布局放进 container
 */
public abstract class NoTitleFragment<T extends ViewDataBinding> extends Fragment {

    protected T binding;
    protected CustomBarBinding baseBinding;

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached (false): the fragment manager adds the returned root to container.
        baseBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_no_title, container, false);
        // Attached to the container, so the page layout becomes part of the returned root.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), baseBinding.container, true);
        StatusBarUtils.fitStatusBarHeight(getActivity(), baseBinding.customBar);
        return baseBinding.getRoot();
    }

    protected String getFragmentName() {
        return getClass().getSimpleName();
    }

    protected String getTagName() {
        return getFragmentName();
    }

    protected String getLogTag() {
        return getFragmentName();
    }

    protected void setStatusBarColor(@ColorRes int color) {
        baseBinding.customBar.setBackgroundColor(ResourceUtil.getColor(color));
    }

    protected void setTitleBarColor(@ColorRes int color) {
        // With no title bar here, the title bar color goes to the status strip as well.
        setStatusBarColor(color);
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    protected void initData() {
    }

    protected void loadInitialData() {
    }

    protected void updateUserView() {
    }
}
