/*
 * Row holder handed to convert(): wraps one row view, finds children through ViewHolderHelper (so
 * the lookups are cached in the row's tag) and offers the setters the adapters' callers use. get()
 * inflates a row only when the list has none to reuse.
 */
package com.jalbeza.mjpt.adapter.common;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbeza.mjpt.adapter.ViewHolderHelper;

/**
 * 列表项控件持有者
 */
public class ViewHolder {
    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    /**
     * 复用convertView，为空时按layoutId新建一行
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, @LayoutRes int layoutId) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            // A binding layout's root carries a "layout/..." tag that nothing reads here; the tag
            // is freed for ViewHolderHelper's cache.
            convertView.setTag(null);
        }
        return new ViewHolder(convertView);
    }

    public View getConvertView() {
        return convertView;
    }

    public <V extends View> V getView(@IdRes int viewId) {
        return ViewHolderHelper.findView(convertView, viewId);
    }

    public ViewHolder setText(@IdRes int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * 显示或隐藏（GONE）控件
     */
    public ViewHolder setVisible(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setImageResource(@IdRes int viewId, @DrawableRes int resId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    public ViewHolder setChecked(@IdRes int viewId, boolean checked) {
        ((Checkable) getView(viewId)).setChecked(checked);
        return this;
    }

    public ViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public ViewHolder setOnCheckedChangeListener(@IdRes int viewId, CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton button = getView(viewId);
        button.setOnCheckedChangeListener(listener);
        return this;
    }
}
