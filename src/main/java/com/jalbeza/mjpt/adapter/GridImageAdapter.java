/*
 * Shows picked pictures in a grid that ends with an add tile while fewer than maxCount pictures
 * are held. Row type follows position: the slot right after the last picture is type 1, the add
 * tile, and every other slot is type 2, a picture with a delete area. Taps on the add tile and
 * delete area go to OnImageActionListener. Whole-item taps go to an optional OnItemClickListener,
 * and setPictures swaps the list and redraws every row.
 */
package com.jalbeza.mjpt.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.bean.PictureBean;
import com.jalbeza.mjpt.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表适配器
 */

public class GridImageAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnImageActionListener imageListener;

    protected OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindImageHolder((ViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createImageHolder(parent, viewType);
    }

    private List<PictureBean> pictures = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * 最多添加图片数量
     */
    private int maxCount = 9;

    public GridImageAdapter(Context context, OnImageActionListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageListener = listener;
    }

    /**
     * set max picture count
     *
     * @param maxCount
     */
    public void setMaxCount(int maxCount) {
        // Takes effect on the next layout pass, because no redraw is requested here.
        this.maxCount = maxCount;
    }

    /**
     * set picture list data
     *
     * @param pictures
     */
    public void setPictures(List<PictureBean> pictures) {
        // The given list is kept as is, not copied, and it must not be null since getItemCount
        // calls size() on it.
        this.pictures = pictures;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Below the cap, the extra slot is the add tile, so 3 pictures with maxCount 9 give 4
        // items. At the cap, 9 of 9 gives 9 items and the add tile disappears.
        if (pictures.size() < maxCount) {
            return pictures.size() + 1;
        }
        return pictures.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * create item holder
     *
     * @param parent
     * @return
     */
    @NonNull
    public ViewHolder createImageHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_filter_image, parent, false);
        return new ViewHolder(itemView);
    }

    private boolean isAddPosition(int position) {
        // Both branches yield pictures.size(), so the add slot is the index after the last
        // picture, or 0 for an empty list. At the cap that index lies past getItemCount, so no
        // slot matches.
        return position == (pictures.size() == 0 ? 0 : pictures.size());
    }

    public void bindImageHolder(@NonNull ViewHolder holder, int position) {
        // Type 1 is the add tile: it gets the add drawable and the add handler, and its delete
        // area is hidden while still taking up space.
        if (getItemViewType(position) == 1) {
            //set add button image
            holder.imageView.setImageResource(R.drawable.bg_add_photo);
            holder.imageView.setOnClickListener(this::onAddClicked);
            holder.deleteLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteLayout.setVisibility(View.VISIBLE);
            // The position is read at click time rather than bind time, so deletes stay correct
            // after earlier items move.
            holder.deleteLayout.setOnClickListener(view -> onDeleteClicked(holder, view));
            //set picture data
            String path = pictures.get(position).path;
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.bg_add_photo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // localImages picks GlideUtil.loadLocationImage over loadImage for the same path.
            if (localImages) {
                GlideUtil.loadLocationImage(holder.itemView.getContext(), path, options, holder.imageView);
            } else {
                GlideUtil.loadImage(holder.itemView.getContext(), path, options, holder.imageView);
            }
        }
        //set item listener
        if (itemClickListener != null) {
            // The item listener is attached only if one was set before binding, so rows bound
            // earlier get no item click.
            holder.itemView.setOnClickListener(view -> onItemClicked(holder, view));
        }
    }

    private void onAddClicked(View view) {
        imageListener.onAddClick();
    }

    private void onDeleteClicked(@NonNull ViewHolder holder, View view) {
        int adapterPosition = holder.getAdapterPosition();
        // A holder that is being removed reports NO_POSITION, and such taps are ignored instead of
        // passing -1 on.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            imageListener.onDeleteClick(adapterPosition);
        }
    }

    private void onItemClicked(@NonNull ViewHolder holder, View view) {
        int adapterPosition = holder.getAdapterPosition();
        itemClickListener.onItemClick(adapterPosition, view);
    }

    private boolean localImages;

    public interface OnImageActionListener {
        void onAddClick();

        void onDeleteClick(int position);
    }

    /**
     * on item click listener
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * on item click listener definition
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * create image holder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout deleteLayout;
        TextView durationView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.fiv);
            deleteLayout = itemView.findViewById(R.id.ll_del);
            durationView = itemView.findViewById(R.id.tv_duration);
        }
    }

}
