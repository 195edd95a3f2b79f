/*
 * Fills a RecyclerView with exactly one row inflated from item_empty_adapter. Binding does
 * nothing, so the row shows whatever that layout defines, and the holder only looks up its
 * tv_no_data text view.
 */
package com.jalbeza.mjpt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbeza.mjpt.R;

/**
 * 空白
 */
public class EmptyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_empty_adapter, parent, false);
        return new EmptyHolder(itemView);

    }

    @Override
    public int getItemCount() {
        // Fixed at one so the placeholder row always shows.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    protected class EmptyHolder extends RecyclerView.ViewHolder{

        private TextView emptyText;

        public EmptyHolder(View itemView) {
            super(itemView);
            emptyText = itemView.findViewById(R.id.tv_no_data);
        }
    }
}
