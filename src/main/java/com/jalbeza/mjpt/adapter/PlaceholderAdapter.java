/*
 * Gives a ListView one placeholder row, inflated fresh on each call from layoutRes when it is
 * non-zero and from item_empty_adapter otherwise. getItem and getItemId simply echo the position.
 */
package com.jalbeza.mjpt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalbeza.mjpt.R;

public class PlaceholderAdapter extends BaseAdapter {
    private int layoutRes = 0;
    private Context context;

    public PlaceholderAdapter(Context context){
        this.context = context;
    }
    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        return layoutRes != 0? LayoutInflater.from(context).inflate(layoutRes, parent, false) : LayoutInflater
                .from(context).inflate(R.layout.item_empty_adapter, parent, false);
    }

}
