/*
 * ListView adapter whose rows come in several kinds: each row is drawn by the first registered
 * ItemViewDelegate that accepts it, and each delegate is one view type, so the list reuses a row
 * only for rows of the same kind. Delegates must be added before the adapter is set on a list.
 */
package com.jalbeza.mjpt.adapter.multi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalbeza.mjpt.adapter.common.ViewHolder;
import com.jalbeza.mjpt.adapter.multi.delegate.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * 多类型列表适配器
 */
public class MultiItemBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> datas;
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();

    public MultiItemBaseAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.datas = datas == null ? new ArrayList<>() : datas;
    }

    public MultiItemBaseAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    public void setData(List<T> data) {
        this.datas = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, delegates.size());
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(datas.get(position), position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate for position " + position);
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
        ItemViewDelegate<T> delegate = delegates.get(getItemViewType(position));
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, delegate.getLayoutId());
        delegate.convert(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
