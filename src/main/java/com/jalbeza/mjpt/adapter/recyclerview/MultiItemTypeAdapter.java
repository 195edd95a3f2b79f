/*
 * RecyclerView counterpart of MultiItemBaseAdapter: each item is drawn by the first registered
 * ItemViewDelegate that accepts it, one view type per delegate. Subclasses fill datas and
 * delegates.
 */
package com.jalbeza.mjpt.adapter.recyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalbeza.mjpt.adapter.common.ViewHolder;
import com.jalbeza.mjpt.adapter.multi.delegate.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * 多类型RecyclerView适配器
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<MultiItemTypeAdapter.ItemHolder> {
    protected List<T> datas = new ArrayList<>();
    /**
     * The index of a delegate in this list is its view type, so reordering or inserting delegates
     * changes which type number each row kind gets.
     */
    protected final List<ItemViewDelegate<T>> delegates = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        // The first delegate whose isForViewType accepts the item wins, so a broad delegate placed
        // early hides later ones; e.g. with delegates [A, B] both accepting an item, its type is
        // 0.
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(datas.get(position), position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate for position " + position);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = delegates.get(viewType).getLayoutId();
        // Passing null as convertView makes ViewHolder.get always inflate a fresh row; reuse is
        // left to RecyclerView's own pool.
        return new ItemHolder(ViewHolder.get(parent.getContext(), null, parent, layoutId));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // The type recorded when the holder was created picks the delegate, so binding does not
        // run isForViewType again.
        delegates.get(holder.getItemViewType()).convert(holder.viewHolder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Wraps the shared row ViewHolder so the same delegates can bind rows in both the ListView and
     * the RecyclerView adapters.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        final ViewHolder viewHolder;

        ItemHolder(ViewHolder viewHolder) {
            super(viewHolder.getConvertView());
            this.viewHolder = viewHolder;
        }
    }
}
