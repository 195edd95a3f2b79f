/*
 * Builds the home list from HomeMainBean rows, each drawn by the delegate whose nType it matches:
 * 0 is the banner, 1 the four category labels, 2 a content card and 3 the empty layout. The
 * delegates share the adapter's BannerUtils, the hosting BaseActivity and the two listeners passed
 * in. Label taps report a label number, and card taps report the card's data id.
 */
package com.jalbeza.mjpt.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.adapter.multi.MultiItemBaseAdapter;
import com.jalbeza.mjpt.adapter.common.ViewHolder;
import com.jalbeza.mjpt.adapter.multi.delegate.ItemViewDelegate;
import com.jalbeza.mjpt.base.activity.BaseActivity;
import com.jalbeza.mjpt.bean.HomeMainBean;
import com.jalbeza.mjpt.utils.AndroidUtils;
import com.jalbeza.mjpt.utils.BannerUtils;
import com.jalbeza.mjpt.utils.GlideUtil;
import com.youth.banner.Banner;

import java.util.List;

/**
 * 首页列表适配器
 */
public class HomeMainAdapter extends MultiItemBaseAdapter<HomeMainBean> {
    private BannerUtils bannerUtils;
    private OnLabelClickListener labelListener;
    private OnItemClickListener itemListener;
    private BaseActivity activity;

    public HomeMainAdapter(Context context, List<HomeMainBean> data, OnLabelClickListener labelListener,
                           OnItemClickListener itemListener) {
        super(context, data);
        this.labelListener = labelListener;
        this.itemListener = itemListener;
        // The context is cast, so it must be a BaseActivity; any other context throws
        // ClassCastException here.
        activity = (BaseActivity) context;
        // One BannerUtils instance serves every banner row.
        bannerUtils = new BannerUtils(context);
        addItemViewDelegate(new BannerDelegate());
        addItemViewDelegate(new LabelDelegate());
        addItemViewDelegate(new HomeListDelegate());
        addItemViewDelegate(new EmptyItemDelegate());
    }

    /**
     * 广告条
     */
    class BannerDelegate implements ItemViewDelegate<HomeMainBean> {

        @Override
        public int getLayoutId() {
            return R.layout.banner_top;
        }

        @Override
        public boolean isForViewType(HomeMainBean item, int position) {
            // Rows with nType 0 use this delegate; the four delegates split the values 0 to 3
            // between them.
            return item.nType == 0;
        }

        @Override
        public void convert(ViewHolder holder, HomeMainBean item, int position) {
            //设置广告条高度
            Banner banner = holder.getView(R.id.banner);
            // The banner is filled from item.banner and then sized with the same 1.63f factor the
            // goods detail page uses.
            bannerUtils.setBannerData(banner, item.banner);
            AndroidUtils.setRecyclerViewChildSize(banner, 1.63f);
        }
    }

    /**
     * 分类标签
     */
    class LabelDelegate implements ItemViewDelegate<HomeMainBean> {

        @Override
        public int getLayoutId() {
            return R.layout.layout_expand_custom;
        }

        @Override
        public boolean isForViewType(HomeMainBean item, int position) {
            return item.nType == 1;
        }

        @Override
        public void convert(ViewHolder holder, HomeMainBean item, int position) {
            // Handlers are set again on every bind, so a recycled view never keeps an earlier
            // row's handler.
            holder.setOnClickListener(R.id.tv_label_1, this::onLabel1Clicked);
            holder.setOnClickListener(R.id.tv_label_2, this::onLabel2Clicked);
            holder.setOnClickListener(R.id.tv_label_3, this::onLabel3Clicked);
            holder.setOnClickListener(R.id.tv_label_4, this::onLabel4Clicked);
        }

        private void onLabel1Clicked(View view) {
            // tv_label_1 to tv_label_4 report 1 to 4, always with 1 as the second argument.
            labelListener.onLabelClick(1, 1);
        }

        private void onLabel2Clicked(View view) {
            labelListener.onLabelClick(2, 1);
        }

        private void onLabel3Clicked(View view) {
            labelListener.onLabelClick(3, 1);
        }

        private void onLabel4Clicked(View view) {
            labelListener.onLabelClick(4, 1);
        }
    }

    /**
     * 首页列表项
     */
    class HomeListDelegate implements ItemViewDelegate<HomeMainBean> {

        @Override
        public int getLayoutId() {
            return R.layout.item_home_list;
        }

        @Override
        public boolean isForViewType(HomeMainBean item, int position) {
            return item.nType == 2;
        }

        @Override
        public void convert(ViewHolder holder, HomeMainBean item, int position) {
            ImageView iv_picture = (ImageView) holder.getView(R.id.iv_picture);
            ImageView iv_portrait = (ImageView) holder.getView(R.id.iv_portrait);
            // The cover goes through loadHtImage, while the portrait load is given
            // icon_default_head.
            GlideUtil.loadHtImage(activity, item.dataBean.cover_image, iv_picture);
            GlideUtil.loadImage(activity, item.dataBean.user_portrait, R.drawable.icon_default_head, iv_portrait);
            holder.setText(R.id.tv_name, item.dataBean.user_nick_name);
            holder.setText(R.id.tv_title, item.dataBean.title);
            // Address, dist and "km" are joined with no separator, so the distance appears
            // directly after the address text.
            holder.setText(R.id.tv_address, item.dataBean.address + item.dataBean.dist + "km");
            holder.setText(R.id.tv_describe, item.dataBean.describe);
            // Appending "" turns the counts into strings for setText.
            holder.setText(R.id.tv_like, item.dataBean.praise + "");
            holder.setText(R.id.tv_see, item.dataBean.view_count + "");
            if (item.dataBean != null) {
                // The listener receives the position captured at bind time.
                holder.getConvertView().setOnClickListener(view -> onItemClicked(position, item, view));
            }
        }

        private void onItemClicked(int position, HomeMainBean item, View view) {
            // Reports the card's dataBean id together with that position.
            itemListener.onItemClick(position, item.dataBean.id);
        }
    }

    class EmptyItemDelegate implements ItemViewDelegate<HomeMainBean> {

        @Override
        public int getLayoutId() {
            return R.layout.item_empty_adapter;
        }

        @Override
        public boolean isForViewType(HomeMainBean item, int position) {
            // Rows with nType 3 draw item_empty_adapter with nothing bound.
            return item.nType == 3;
        }

        @Override
        public void convert(ViewHolder holder, HomeMainBean item, int position) {
        }
    }

    public interface OnLabelClickListener {
        /**
         * id is the label number, 1 to 4, and nType is always 1 when called from LabelDelegate.
         */
        void onLabelClick(int id, int nType);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, int id);
    }

}
