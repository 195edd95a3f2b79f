/*
 * Wraps a RecyclerView adapter and adds one footer row after its items. The footer (the
 * default_loading layout) stays hidden until onFooterVisible reports that the user has pulled it
 * into sight; a change in the wrapped adapter's data hides it again.
 */
package com.jalbeza.mjpt.adapter.recyclerview.wrapper;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalbeza.mjpt.R;

/**
 * 带“加载更多”底部项的适配器包装
 */
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of the footer row; it must differ from every type the inner adapter returns, or
     * those rows would be created as footers.
     */
    private static final int TYPE_FOOTER = Integer.MAX_VALUE - 1;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter;
    /**
     * The footer view most recently inflated, kept so onFooterVisible can show it without a
     * rebind.
     */
    private View footerView;
    private boolean footerShown;

    public LoadMoreWrapper(RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter) {
        this.innerAdapter = innerAdapter;
        // Only onChanged is overridden, so footerShown is reset only when the inner adapter
        // reports a whole-set change; the wrapper then rebinds and draws the footer invisible.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                footerShown = false;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 底部项刚露出时显示加载中
     */
    public void onFooterVisible() {
        footerShown = true;
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits just past the inner items: with 5 inner items it is position 5, and with
        // none it is position 0.
        return position == innerAdapter.getItemCount() ? TYPE_FOOTER : innerAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }
        footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.default_loading, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(footerView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == innerAdapter.getItemCount()) {
            // INVISIBLE rather than GONE keeps the footer's space in the layout while it is
            // hidden.
            holder.itemView.setVisibility(footerShown ? View.VISIBLE : View.INVISIBLE);
        } else {
            innerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, counted even when the inner adapter is empty.
        return innerAdapter.getItemCount() + 1;
    }
}
