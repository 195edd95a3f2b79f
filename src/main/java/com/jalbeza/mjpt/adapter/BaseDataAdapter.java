/*
 * Base for ListView adapters that hold an ArrayList of items, where each item id is just its
 * position and subclasses supply getView.
 */
package com.jalbeza.mjpt.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class BaseDataAdapter<T> extends BaseAdapter {
    public ArrayList<T> data;
    protected Context context;


    public BaseDataAdapter(Context context) {
        super();
        this.context = context;
        data = new ArrayList<>();
    }



    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen. A null argument clears the list, and both paths notify.
     */
    public void setData(ArrayList<T> data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        } else {
            this.data.clear();
        }

        if (data == null) {
            this.data.clear();
            notifyDataSetChanged();
            return;
        }

        this.data.addAll(data);
        notifyDataSetChanged();
    }


    public ArrayList<T> getData() {
        // Recreates the list if it was set to null through the public field.
        if (data == null) {
            data = new ArrayList<T>();
        }
        return data;
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


}
