/*
 * Activity base that wraps each page in a shared title bar: setContentView inflates the bar first,
 * then the page layout inside its container, keeping one binding for each. The title, action
 * button and visibility helpers write into the bar's binding, so they work only after
 * setContentView; the back button runs goBack, which by default just finishes.
 */
package com.jalbeza.mjpt.base.activity;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.StringRes;
import android.view.View;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.ToolbarSearchBinding;

/**
 * 带标题栏的页面：标题栏布局 activity_base，页面内容放进它的 container
 */
public abstract class ActionBarActivity<T extends ViewDataBinding> extends BaseActivity {

    /**
     * 页面内容的 binding
     */
    protected T binding;
    /**
     * 标题栏的 binding
     */
    protected ToolbarSearchBinding baseBinding;

    /**
     * 先放标题栏，再把 layoutResID 放进标题栏下面的 container
     */
    @Override
    public void setContentView(int layoutResID) {
        baseBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_base, null, false);
        super.setContentView(baseBinding.getRoot());
        // Passing true attaches the page layout to the bar's container, so the root of binding is
        // already in the view tree.
        binding = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, baseBinding.container, true);
        baseBinding.backButton.setOnClickListener(v -> goBack());
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        baseBinding.titleText.setText(title);
    }

    /**
     * 标题栏右边的文字按钮
     */
    protected void setActionText(String text, View.OnClickListener listener) {
        baseBinding.rightTitleText.setText(text);
        baseBinding.rightTitleText.setVisibility(View.VISIBLE);
        baseBinding.rightTitleText.setOnClickListener(listener);
    }

    protected void setActionText(@StringRes int text, View.OnClickListener listener) {
        setActionText(getString(text), listener);
    }

    protected void setActionBarVisibility(int visibility) {
        baseBinding.toolBar.setVisibility(visibility);
    }

    /**
     * 点标题栏的返回：先保存修改
     */
    protected void goBack() {
        // Routing through saveChanges lets a page save before closing; an override that never
        // calls finish leaves the page open.
        saveChanges();
    }

    /**
     * 保存修改后关闭页面，要保存的页面重写它
     */
    protected void saveChanges() {
        finish();
    }
}
