/*
 * Paged list of info items for one category, passed in the Intent extras as a Parcelable under
 * "category". initData takes the title and type from the category. loadData picks one of three
 * RetrofitOther requests by type, using pageSize and pageNum from BaseListViewActivity.
 * handleListResponse updates total, totalPages and the shared infoList, then calls showData. The
 * type selects one of four CommonAdapter layouts and click targets. Each adapter is created on its
 * first show and afterwards only notified, because it wraps infoList itself. A refresh clears
 * infoList first; other loads append the next page.
 */
package com.jalbeza.mjpt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.activity.main.ActiveDetailActivity;
import com.jalbeza.mjpt.adapter.common.CommonAdapter;
import com.jalbeza.mjpt.adapter.common.ViewHolder;
import com.jalbeza.mjpt.base.activity.BaseListViewActivity;
import com.jalbeza.mjpt.bean.find.InfoListBean;
import com.jalbeza.mjpt.bean.find.InfoMainBean;
import com.jalbeza.mjpt.http.factory.RetrofitOther;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.utils.GlideUtil;
import com.jalbeza.mjpt.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class InfoListActivity extends BaseListViewActivity {

    private InfoMainBean.CategoryBean category;
    /**
     * The single backing list for whichever adapter is in use. It is cleared and appended in
     * place, so an existing adapter sees changes through notifyDataSetChanged.
     */
    private List<InfoListBean.DataBean> infoList = new ArrayList<>();
    /**
     * Built lazily, at most one per type; showData uses only the one that matches type.
     */
    private CommonAdapter<InfoListBean.DataBean> houseAdapter, activeAdapter, videoAdapter, expAdapter;
    /**
     * These values are compared with category.type. A type outside 1 to 4 makes showData render
     * nothing.
     */
    private final int TYPE_HOUSE = 1, TYPE_ACTIVE = 2, TYPE_VIDEO = 3, TYPE_EXP = 4;
    /**
     * Stays at the house type when the extras carry no category.
     */
    private int type = TYPE_HOUSE;

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            category = bundle.getParcelable("category");
        }
        if (category != null) {
            setTitle(category.name);
            // The category's type fixes the request, layout and click target for the life of this
            // screen.
            type = category.type;
        }
    }

    @Override
    protected void loadData() {
        // Activities and videos are fetched by list kind. Every other type, including house and
        // experience, is fetched by category.id.
        if (type == TYPE_ACTIVE) {
            RetrofitOther.getInstance().getInfoActiveListData(pageSize, pageNum, new MyObserver<InfoListBean>() {
                @Override
                protected void onSuccess(BaseResponse<InfoListBean> baseResponse) {
                    super.onSuccess(baseResponse);
                    handleListResponse(baseResponse);
                }
            });
        } else if (type == TYPE_VIDEO) {
            // The video request passes TYPE_VIDEO itself as the list type argument.
            RetrofitOther.getInstance().getInfoListType(pageSize, pageNum, TYPE_VIDEO, new MyObserver<InfoListBean>() {
                @Override
                protected void onSuccess(BaseResponse<InfoListBean> baseResponse) {
                    super.onSuccess(baseResponse);
                    handleListResponse(baseResponse);
                }
            });
        } else {
            RetrofitOther.getInstance().getInfoListId(pageSize, pageNum, category.id, new MyObserver<InfoListBean>() {
                @Override
                protected void onSuccess(BaseResponse<InfoListBean> baseResponse) {
                    super.onSuccess(baseResponse);
                    handleListResponse(baseResponse);
                }
            });
        }
    }

    private void handleListResponse(BaseResponse<InfoListBean> baseResponse) {
        // total and last_page arrive as strings and are parsed here; for example, last_page "3"
        // sets totalPages to 3. Integer.parseInt throws NumberFormatException on a non-numeric
        // value.
        total = Integer.parseInt(baseResponse.data.total);
        totalPages = Integer.parseInt(baseResponse.data.last_page);
        // When isRefresh is set, the old rows are dropped so the new page replaces them; otherwise
        // the page is appended after the rows already shown.
        if (isRefresh) {
            infoList.clear();
        }
        infoList.addAll(baseResponse.data.data);
        showData();
    }

    @Override
    protected void showData() {
        // A type that matches none of the four constants falls through every case, and nothing is
        // displayed.
        switch (type) {
            case TYPE_HOUSE:
                showHouseList();
                break;
            case TYPE_ACTIVE:
                showActiveList();
                break;
            case TYPE_VIDEO:
                showVideoList();
                break;
            case TYPE_EXP:
                showExpList();
                break;
        }
    }

    private void showHouseList() {
        // The first call builds the adapter and attaches the click listener. Later calls only
        // notify, since the adapter already wraps infoList.
        if (houseAdapter == null) {
            houseAdapter = new CommonAdapter<InfoListBean.DataBean>(this, R.layout.item_info_house, infoList) {
                @Override
                protected void convert(ViewHolder holder, InfoListBean.DataBean bean, int position) {
                    // The item layout's top block is hidden for house rows.
                    holder.setVisible(R.id.ll_top, false);
                    holder.setText(R.id.tv_describe, bean.description);
                    holder.setText(R.id.tv_title, bean.title);
                    ImageView imageView = holder.getView(R.id.iv_picture);
                    GlideUtil.loadImage(context, bean.cover_path, imageView);
                }
            };
            binding.listView.setAdapter(houseAdapter);
            binding.listView.setOnItemClickListener(this::onHouseItemClick);
        } else {
            houseAdapter.notifyDataSetChanged();
        }
    }

    private void onHouseItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked item is read from the adapter by position; the null check skips a position
        // that resolves to no item.
        InfoListBean.DataBean dataBean = (InfoListBean.DataBean) parent.getAdapter().getItem(position);
        if (dataBean != null) {
            Bundle bundle = new Bundle();
            // House items open MyWebViewActivity with the id converted to a string and type
            // "info".
            bundle.putString("id", "" + dataBean.id);
            bundle.putString("type", "info");
            openActivity(MyWebViewActivity.class, bundle);
        }
    }

    private void showActiveList() {
        if (activeAdapter == null) {
            activeAdapter = new CommonAdapter<InfoListBean.DataBean>(this, R.layout.item_info_active, infoList) {
                @Override
                protected void convert(ViewHolder holder, InfoListBean.DataBean bean, int position) {
                    holder.setVisible(R.id.ll_top, false);
                    holder.setText(R.id.tv_title, bean.title);
                    // The date line joins the month and day extracted from start_time and its
                    // weekday, separated by a space.
                    holder.setText(R.id.tv_date, StringUtils.extractMonthAndDay(bean.start_time) + " " + StringUtils.queryWeek(bean.start_time));
                    // enter_times fills the placeholder in the xxx_ren_bao_ming format string.
                    holder.setText(R.id.tv_enter, context.getResources().getString(R.string.xxx_ren_bao_ming, bean.enter_times));
                    // An empty price shows a fixed label. Otherwise the price, formatted by
                    // StringUtils.doubleTrans, fills the xxx_yuan_qi format string.
                    if (StringUtils.isEmpty(bean.price)) {
                        holder.setText(R.id.tv_price, "免费");
                    } else {
                        holder.setText(R.id.tv_price, context.getResources().getString(R.string.xxx_yuan_qi, StringUtils.doubleTrans(bean.price)));
                    }
                    ImageView imageView = holder.getView(R.id.iv_picture);
                    GlideUtil.loadImage(context, bean.cover_path, imageView);
                }
            };
            binding.listView.setAdapter(activeAdapter);
            binding.listView.setOnItemClickListener(this::onActiveItemClick);
        } else {
            activeAdapter.notifyDataSetChanged();
        }
    }

    private void onActiveItemClick(AdapterView<?> parent, View view, int position, long id) {
        InfoListBean.DataBean dataBean = (InfoListBean.DataBean) parent.getAdapter().getItem(position);
        if (dataBean != null) {
            Bundle bundle = new Bundle();
            // Unlike the other item types, active items pass an int id and open
            // ActiveDetailActivity instead of the web view.
            bundle.putInt("id", dataBean.id);
            bundle.putString("type", "active");
            openActivity(ActiveDetailActivity.class, bundle);
        }
    }

    private void showVideoList() {
        if (videoAdapter == null) {
            videoAdapter = new CommonAdapter<InfoListBean.DataBean>(this, R.layout.item_info_list_video, infoList) {
                @Override
                protected void convert(ViewHolder holder, InfoListBean.DataBean bean, int position) {
                    holder.setText(R.id.tv_describe, bean.description);
                    holder.setText(R.id.tv_title, bean.title);
                    // Each count is appended to an empty string to turn it into text.
                    holder.setText(R.id.tv_zan, bean.good_times + "");
                    holder.setText(R.id.tv_ping, bean.comment_times + "");
                    holder.setText(R.id.tv_shou, bean.favorite_times + "");
                    ImageView imageView = holder.getView(R.id.iv_picture);
                    GlideUtil.loadImage(context, bean.cover_path, imageView);
                }
            };
            binding.listView.setAdapter(videoAdapter);
            binding.listView.setOnItemClickListener(this::onVideoItemClick);
        } else {
            videoAdapter.notifyDataSetChanged();
        }
    }

    private void onVideoItemClick(AdapterView<?> parent, View view, int position, long id) {
        InfoListBean.DataBean dataBean = (InfoListBean.DataBean) parent.getAdapter().getItem(position);
        if (dataBean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("id", "" + dataBean.id);
            // Video items open the same web view as house items but pass type "video".
            bundle.putString("type", "video");
            openActivity(MyWebViewActivity.class, bundle);
        }
    }

    private void showExpList() {
        if (expAdapter == null) {
            expAdapter = new CommonAdapter<InfoListBean.DataBean>(this, R.layout.item_info_list_exp, infoList) {
                @Override
                protected void convert(ViewHolder holder, InfoListBean.DataBean bean, int position) {
                    holder.setText(R.id.tv_name, bean.nick_name);
                    holder.setText(R.id.tv_see, "" + bean.view_times);
                    holder.setText(R.id.tv_title, bean.title);
                    holder.setText(R.id.tv_describe, bean.description);
                    ImageView portraitView = holder.getView(R.id.iv_portrait);
                    // The portrait load passes icon_default_head as an extra argument; the cover
                    // load uses the plain overload.
                    GlideUtil.loadImage(context, bean.portrait, R.drawable.icon_default_head, portraitView);
                    ImageView pictureView = holder.getView(R.id.iv_picture);
                    GlideUtil.loadImage(context, bean.cover_path, pictureView);
                }
            };
            binding.listView.setAdapter(expAdapter);
            binding.listView.setOnItemClickListener(this::onExpItemClick);
        } else {
            expAdapter.notifyDataSetChanged();
        }
    }

    private void onExpItemClick(AdapterView<?> parent, View view, int position, long id) {
        InfoListBean.DataBean dataBean = (InfoListBean.DataBean) parent.getAdapter().getItem(position);
        if (dataBean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("id", "" + dataBean.id);
            // Experience items open the same web view, with the same "info" type, as house items.
            bundle.putString("type", "info");
            openActivity(MyWebViewActivity.class, bundle);
        }
    }

}
