/*
 * ListView adapter over the caller's List: one row layout for every item, bound in convert(). The
 * adapter keeps the list it is given (not a copy), so a caller that edits that list and calls
 * notifyDataSetChanged sees the change; setData, replaceData and updateData take a new list in its
 * place, and addData appends to the kept one.
 */
package com.jalbeza.mjpt.adapter.common;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context context;
    protected Context mContext;
    protected List<T> datas;
    private final int layoutId;

    public CommonAdapter(Context context, @LayoutRes int layoutId, List<T> datas) {
        this.context = context;
        this.mContext = context;
        this.layoutId = layoutId;
        this.datas = datas == null ? new ArrayList<>() : datas;
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    public void setData(List<T> data) {
        this.datas = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void replaceData(List<T> data) {
        setData(data);
    }

    public void updateData(List<T> data) {
        setData(data);
    }

    /**
     * 追加一页数据
     */
    public void addData(List<T> more) {
        if (more != null) {
            datas.addAll(more);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
