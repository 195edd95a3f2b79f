/*
 * Loads the user's published posts page by page through RetrofitMy.getMyPush and shows them in the
 * list view inherited from BaseListViewFragment. loadData stores only the fetched page and updates
 * the inherited lastPage and total, then calls showList. On the first call showList builds the
 * adapter; after that it replaces or appends rows depending on isRefresh. Tapping a row opens a
 * detail screen chosen by the item's type. The row's setting button opens a popup menu for type 1,
 * or the experience editor for any other type. The popup is created once, rebound to the tapped
 * position on each open, and dismissed in onStop.
 */
package com.jalbeza.mjpt.fragment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.activity.MyWebViewActivity;
import com.jalbeza.mjpt.activity.PushExpActivity;
import com.jalbeza.mjpt.activity.custom.CustomDetailActivity;
import com.jalbeza.mjpt.activity.my.ShareActivity;
import com.jalbeza.mjpt.activity.my.VisitSettingActivity;
import com.jalbeza.mjpt.adapter.common.CommonAdapter;
import com.jalbeza.mjpt.adapter.common.ViewHolder;
import com.jalbeza.mjpt.base.fragment.BaseListViewFragment;
import com.jalbeza.mjpt.bean.house.HouseCaseBean;
import com.jalbeza.mjpt.http.factory.RetrofitMy;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.utils.GlideUtil;
import com.jalbeza.mjpt.utils.ILog;
import com.jalbeza.mjpt.views.popup.PushSettingPopup;

import java.util.List;

public class MyPushFragment extends BaseListViewFragment {

    /**
     * Holds only the most recently loaded page, not the whole list; the popup callbacks read the
     * adapter's item at the position instead.
     */
    private List<HouseCaseBean.DataBean> houseCases;
    private CommonAdapter<HouseCaseBean.DataBean> adapter;
    private PushSettingPopup morePopup;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitle();
    }

    private void initTitle() {
        setTitle(getString(R.string.my_push));
        binding.titleRightText.setVisibility(View.GONE);
    }

    @Override
    protected void setListPadding(int right, int bottom, int left, int top) {
        // Ignores the passed top value and always uses 90, keeping the right, bottom and left
        // values given by the caller.
        super.setListPadding(right, bottom, left, 90);
    }

    @Override
    protected void loadData() {
        // The request uses the inherited page and pageSize at call time. On success houseCases is
        // replaced with just this page before showList decides whether to reset or append.
        RetrofitMy.getInstance().getMyPush(page, pageSize, new MyObserver<HouseCaseBean>() {
            @Override
            protected void onSuccess(BaseResponse<HouseCaseBean> response) {
                houseCases = response.data.data;
                lastPage = response.getData().getLast_page();
                total = response.getData().getTotal();
                showList();
                // The background is set after every successful page, so it does not depend on
                // whether the adapter was just created.
                setBackground(0, R.color.translucent);
            }
        });
    }

    @Override
    protected void showList() {
        if (adapter == null) {
            // The first load builds the adapter over the first page's list; every later load goes
            // through setData or addData below.
            adapter = new CommonAdapter<HouseCaseBean.DataBean>(getActivity(), R.layout.item_push_list, houseCases) {
                @Override
                protected void convert(ViewHolder holder, HouseCaseBean.DataBean dataBean, int position) {
                    ImageView iv_picture = holder.getView(R.id.iv_picture);
                    ImageView iv_portrait = holder.getView(R.id.iv_portrait);
                    GlideUtil.loadHtImage(context, dataBean.cover_image, iv_picture);
                    GlideUtil.loadImage(context, dataBean.portrait, R.drawable.icon_default_head, iv_portrait);
                    holder.setText(R.id.tv_name, dataBean.nick_name);
                    holder.setText(R.id.tv_title, dataBean.title);
                    holder.setText(R.id.tv_address, dataBean.address);
                    holder.setText(R.id.tv_describe, dataBean.describe);
                    holder.setText(R.id.tv_like, dataBean.praise + "");
                    holder.setText(R.id.tv_see, dataBean.view_count + "");
                    holder.setText(R.id.tv_collect, dataBean.collects + "");
                    ImageView iv_setting = holder.getView(R.id.ibt_setting);
                    // iv_setting is captured per row so the popup anchors to the button that was
                    // tapped, and position tells the popup callbacks which adapter item to read.
                    holder.setOnClickListener(R.id.ibt_setting, v -> onSettingClick(dataBean, iv_setting, position, v));
                    // Any audit state other than 1, 2 or 3 clears the state icon, so a recycled row
                    // does not keep the previous item's icon.
                    switch (dataBean.audit_state) {
                        case 1:
                            holder.setImageResource(R.id.iv_state, R.drawable.icon_push_check);
                            break;
                        case 2:
                            holder.setImageResource(R.id.iv_state, R.drawable.icon_push_send);
                            break;
                        case 3:
                            holder.setImageResource(R.id.iv_state, R.drawable.icon_push_unsend);
                            break;
                        default:
                            holder.setImageResource(R.id.iv_state, 0);
                            break;
                    }
                }


                private void onSettingClick(HouseCaseBean.DataBean dataBean, ImageView iv_setting, int position, View v) {
                    // Type 1 items get the modify and visit-settings popup; any other type opens
                    // PushExpActivity with id, detail, title and content taken straight from the
                    // row's item.
                    if (dataBean.type == 1) {
                        showMoreMenu(iv_setting, position);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", dataBean.id);
                        bundle.putString("detail", dataBean.detail);
                        bundle.putString("title", dataBean.title);
                        bundle.putString("content", dataBean.content);
                        openActivity(PushExpActivity.class, bundle);
                    }
                }
            };
            binding.listView.setAdapter(adapter);
            binding.listView.setOnItemClickListener((parent, view, position, id) -> {
                // The item comes from the list's own adapter, so rows from earlier pages resolve
                // correctly even though houseCases holds only the last page; a null item is
                // ignored.
                HouseCaseBean.DataBean info = (HouseCaseBean.DataBean) parent.getAdapter().getItem(position);
                if (info != null) {
                    if (info.type == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", info.id);
                        openActivity(CustomDetailActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        // Unlike the int id sent to CustomDetailActivity, this id is sent as a
                        // String, with a fixed title and type "exp".
                        bundle.putString("id", info.id + "");
                        bundle.putString("title", "家装经验");
                        bundle.putString("type", "exp");
                        openActivity(MyWebViewActivity.class, bundle);
                    }
                }
            });
        } else {
            // When isRefresh is true, setData replaces all rows with the new page; otherwise
            // addData appends it as the next page.
            if (isRefresh) {
                adapter.setData(houseCases);
            } else {
                adapter.addData(houseCases);
            }
        }
    }


    private void showMoreMenu(View iv_setting, int index) {
        // Created lazily on first use and then reused for every row.
        if (morePopup == null) {
            morePopup = new PushSettingPopup(getActivity());
        }
        // bind runs on every open with a fresh listener and the new index, so the callbacks always
        // act on the row tapped most recently.
        morePopup.bind(new PushSettingPopup.PushSettingListener() {
            @Override
            public void onModify(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", adapter.getItem(position).id);
                openActivity(ShareActivity.class, bundle);
            }

            @Override
            public void onSetting(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", adapter.getItem(position).id);
                // The item's current visit values are passed along so the settings screen starts
                // from them.
                bundle.putInt("can_visit", adapter.getItem(position).can_visit);
                bundle.putInt("visit_day_type", adapter.getItem(position).visit_day_type);
                bundle.putInt("visit_time_type", adapter.getItem(position).visit_time_type);
                openActivity(VisitSettingActivity.class, bundle);
            }
        }, index);
        morePopup.toggle(iv_setting);
    }


    @Override
    public void onStop() {
        super.onStop();
        ILog.print(getLogTag() + " : onStop() ");
        // Only a popup that was ever created can be showing, so the null check is enough before
        // dismissing it when the fragment stops.
        if (morePopup != null) {
            morePopup.dismissIfShowing();
        }
    }
}
