/*
 * Fragment base that builds its view from a shared title bar layout, with the subclass's own
 * layout placed in the bar's container, keeping one binding for each. onCreateView also sizes the
 * status bar strip and makes the back button call the host activity's onBackPressed. The title,
 * color and right button helpers write into the bar's binding, so they work only after
 * onCreateView.
 */
package com.jalbeza.mjpt.base.fragment;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.TitleBarBinding;
import com.jalbeza.mjpt.utils.ResourceUtil;
import com.jalbeza.mjpt.utils.StatusBarUtils;

/**
 * 带标题栏的 Fragment：布局 fragment_action_bar（状态栏 + 标题栏 + container），getLayoutId 的布局放进 container
 */
public abstract class ActionBarFragment<T extends ViewDataBinding> extends Fragment {

    protected T binding;
    protected TitleBarBinding baseBinding;

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here (false): the fragment manager adds the returned root to container.
        baseBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_action_bar, container, false);
        // Attached inside the bar layout's container, so the page layout becomes part of the
        // returned root.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), baseBinding.container, true);
        StatusBarUtils.fitStatusBarHeight(getActivity(), baseBinding.statusBar);
        // Back is passed to the activity, so the activity's own back handling decides what
        // happens.
        baseBinding.backButton.setOnClickListener(v -> getActivity().onBackPressed());
        return baseBinding.getRoot();
    }

    protected void setTitle(String title) {
        baseBinding.titleText.setText(title);
    }

    protected void setTitleText(String title) {
        setTitle(title);
    }

    protected void setTitleBarColor(@ColorRes int color) {
        // Color resources go through ResourceUtil to get the color value; setStatusBarColor does
        // the same for the status strip.
        baseBinding.toolBar.setBackgroundColor(ResourceUtil.getColor(color));
    }

    protected void setStatusBarColor(@ColorRes int color) {
        baseBinding.statusBar.setBackgroundColor(ResourceUtil.getColor(color));
    }

    /**
     * 标题栏右边的文字按钮（如“下一步”）
     */
    protected void setRightButton(@StringRes int text, View.OnClickListener listener) {
        baseBinding.rightTitleText.setText(text);
        baseBinding.rightTitleText.setVisibility(View.VISIBLE);
        baseBinding.rightTitleText.setOnClickListener(listener);
    }

    protected String getTagName() {
        return getClass().getSimpleName();
    }

    protected String getLogTag() {
        return getTagName();
    }

    protected void loadInitialData() {
    }

    protected void fillForm() {
    }
}
