/*
 * Runs a paged keyword search over one of several content kinds (new houses, rentals, goods,
 * custom cases, activities) and shows the hits in the base class's list view. The kind comes from
 * the launching intent's "type" extra and can be changed from a drop-down popup. The keyword
 * follows the search view text, but only the search button sends a request. loadData resets the
 * list styling and, on refresh, empties the lists; initAdapter then calls the searchX method for
 * the current kind. Each search appends the returned page to that kind's list and stores paging
 * totals in base-class fields. A matching showX method then builds or refreshes that kind's
 * adapter on the shared list view.
 */
package com.jalbeza.mjpt.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.AbstractSearchBarBinding;
import com.jalbeza.mjpt.activity.custom.CustomDetailActivity;
import com.jalbeza.mjpt.activity.house.NewHouseDetailActivity;
import com.jalbeza.mjpt.activity.main.ActiveDetailActivity;
import com.jalbeza.mjpt.activity.store.GoodsDetailActivity;
import com.jalbeza.mjpt.adapter.common.CommonAdapter;
import com.jalbeza.mjpt.adapter.common.ViewHolder;
import com.jalbeza.mjpt.base.activity.BaseListViewActivity;
import com.jalbeza.mjpt.bean.house.HouseCaseBean;
import com.jalbeza.mjpt.bean.house.NewHouseBean;
import com.jalbeza.mjpt.bean.house.RentHouseBean;
import com.jalbeza.mjpt.bean.main.ActiveBean;
import com.jalbeza.mjpt.bean.store.GoodsBean;
import com.jalbeza.mjpt.http.factory.RetrofitCommon;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.utils.AndroidUtils;
import com.jalbeza.mjpt.utils.GlideUtil;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.utils.ToastUtil;
import com.jalbeza.mjpt.views.popup.SpinnerPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class SearchActivity extends BaseListViewActivity {

    /**
     * Current search kind. initAdapter matches it against fixed strings, and any other value makes
     * a search do nothing.
     */
    private String type;
    /**
     * Kind whose results the lists currently hold. switchType compares against it to decide
     * whether old results must be dropped.
     */
    private String lastType;
    /**
     * Latest search view text, sent as the search term. It stays null until the user types.
     */
    private String keyword;

    private AbstractSearchBarBinding titleBinding;
    /**
     * Created on the first filter tap and reused afterwards, so its item listener is attached only
     * once.
     */
    private SpinnerPopup typePopup;

    /**
     * Each kind has its own result list and adapter. The list accumulates pages, and the adapter
     * is created on the first successful search of that kind.
     */
    private List<NewHouseBean.DataBean> newHouseList;
    private CommonAdapter<NewHouseBean.DataBean> newHouseAdapter;

    private List<GoodsBean.DataBean> goodsList;
    private CommonAdapter<GoodsBean.DataBean> goodsAdapter;

    private List<HouseCaseBean.DataBean> customList;
    private CommonAdapter<HouseCaseBean.DataBean> customAdapter;

    private List<ActiveBean.DataBean> activeList;
    private CommonAdapter<ActiveBean.DataBean> activeAdapter;

    private List<RentHouseBean.DataBean> rentList;
    private CommonAdapter<RentHouseBean.DataBean> rentAdapter;

    /**
     * Order matters here: the title binding is inflated before initData, because initData writes
     * the kind into titleBinding.titleType and wires the search button.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base-class flag is cleared; in this screen requests start from onSearchClicked.
        autoLoadOnResume = false;
        // The empty view stays hidden; an empty result is reported by the no-data toast in each
        // onSuccess instead.
        setEmptyViewVisibility(View.GONE);
        titleBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_my_search_title, null, false);
        // The custom title bar spans the full width at 40dp tall.
        binding.topLayout.setLayoutParams(new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, AndroidUtils.dp2px(40)));
        binding.topLayout.addView(titleBinding.getRoot());
        // Only records the text; no request is sent until the search button is pressed.
        titleBinding.searchView.setOnQueryTextListener(this::setKeyword);
        titleBinding.titleType.setOnClickListener(this::onFilterClicked);
        initData();
    }

    /**
     * Toggles the popup: a tap while it is showing closes it, otherwise it opens.
     */
    private void onFilterClicked(View view) {
        if (typePopup != null && typePopup.isShowing()) {
            typePopup.dismiss();
        } else {
            showTypePopup();
        }
    }
    /**
     * The popup's entries come from the spinner_value string array, and a chosen entry is handed
     * to switchType.
     */
    public void showTypePopup() {
        if (typePopup == null) {
            String[] spinnerValue = getResources().getStringArray(R.array.spinner_value);
            typePopup = new SpinnerPopup(this, titleBinding.titleType, spinnerValue);
            typePopup.setOnItemClickListener(this::switchType);
        }
        typePopup.showAsDropDown(titleBinding.titleType, 0, 0);
    }
    /**
     * Choosing a different kind replaces every list with an empty one, so the next search does not
     * append to the other kind's hits. Choosing the same kind again keeps them. Neither case sends
     * a request; the user still has to press search.
     */
    private void switchType(String type) {
        if (!lastType.equals(type)) {
            lastType = type;
            resetLists();
        }
        this.type = type;
        titleBinding.titleType.setText(type);
    }
    /**
     * The lists are replaced rather than cleared, so an adapter keeps the old instance until its
     * showX call passes the new one to updateData. Every onSuccess appends to these lists, so they
     * must exist before the first response arrives.
     */
    private void resetLists() {
        activeList = new ArrayList<>();
        goodsList = new ArrayList<>();
        customList = new ArrayList<>();
        newHouseList = new ArrayList<>();
        rentList = new ArrayList<>();
    }

    /**
     * Precondition: the launching intent must carry extras holding a "type" string, because
     * getExtras() returns null when there are none.
     */
    @Override
    protected void initData() {
        super.initData();
        type = getIntent().getExtras().getString("type");
        // The starting kind counts as the one the lists belong to, so switching to that same kind
        // later keeps the results.
        lastType = type;
        titleBinding.titleType.setText(type);
        titleBinding.searchButton.setOnClickListener(this::onSearchClicked);
    }

    private void onSearchClicked(View view) {
        // Starts a new search for the current keyword from the first page.
        requestData(true);
    }

    private void setKeyword(String text) {
        keyword = text;
    }

    @Override
    protected void loadData() {
        // The styling is reset to no divider and no padding for every kind; searchGoods applies
        // its own values after a successful response.
        setDivider(0, R.color.white);
        setPaddingDp(0);
        // A refresh starts again from empty lists. Otherwise the new page is appended to what is
        // already shown: 10 hits from page 1 plus 10 from page 2 gives 20 rows.
        if (isRefresh) {
            resetLists();
        }
        initAdapter();
    }

    /**
     * Dispatches by kind. "二手房" only shows a toast and sends nothing, and an unrecognized kind
     * does nothing.
     */
    @Override
    protected void initAdapter() {
        switch (type) {
            case "新房":
                searchNewHouses();
                break;
            case "二手房":
                showDevelopingTip();
                break;
            case "租房":
                searchRentHouses();
                break;
            case "商品":
                searchGoods();
                break;
            case "定制":
                searchCustom();
                break;
            case "活动":
                searchActive();
                break;
            default:
                break;
        }
    }

    /**
     * Requests page pageNum of size pageSize for keyword. On success it appends the hits, sets
     * totalPages from last_page and total from the hit count, then refreshes the
     * list. A total of 0 also shows the no-data toast. The other searchX methods follow the same
     * steps.
     */
    private void searchNewHouses() {
        RetrofitCommon.getInstance().getNewHouseSearch(
                pageSize,
                pageNum,
                keyword,
                new MyObserver<NewHouseBean>() {
                    @Override
                    protected void onSuccess(BaseResponse<NewHouseBean> baseRes) {
                        newHouseList.addAll(baseRes.getData().data);
                        totalPages = baseRes.getData().last_page;
                        total = baseRes.getData().total;
                        if (newHouseList != null) {
                            showNewHouses();
                        }
                        if (total == 0) {
                            ToastUtil.showToast(R.string.tips_no_data);
                        }
                    }
                }
        );
    }
    /**
     * The first call builds the adapter over newHouseList and attaches the row click handler.
     * Later calls pass the current list, which may be a new instance after resetLists, and set the
     * adapter again, since another kind's adapter may have taken the shared list view.
     */
    private void showNewHouses() {
        if (newHouseAdapter == null) {
            newHouseAdapter = new CommonAdapter<NewHouseBean.DataBean>(
                    this, R.layout.item_house_type_two, newHouseList) {
                @Override
                protected void convert(ViewHolder holder, NewHouseBean.DataBean data, int position) {
                    GlideUtil.loadHtImage(SearchActivity.this, data.cover_image, holder.getView(R.id.iv_picture));
                    holder.setText(R.id.tv_name, data.houses_name);
                    holder.setText(R.id.tv_address, data.houses_address);
                    // average_price is turned into a String and formatted into the
                    // per-square-metre price text.
                    String newPrice = getResources().getString(R.string.xxx_yuan_square_metre, data.average_price + "");
                    holder.setText(R.id.tv_price, newPrice);
                    holder.setText(R.id.tv_house_type, data.recommend_house_type);
                    // Tags arrive separated by "|" and are shown separated by a full-width comma,
                    // so "a|b" becomes "a，b".
                    holder.setText(R.id.tv_tag, data.tag.replaceAll("\\|", "，"));
                }
            };
            binding.listView.setAdapter(newHouseAdapter);
            binding.listView.setOnItemClickListener(this::onNewHouseItemClick);
        } else {
            newHouseAdapter.updateData(newHouseList);
            binding.listView.setAdapter(newHouseAdapter);
        }
    }
    /**
     * Reads the clicked row through the list view's adapter and opens the new-house detail with
     * houses_id under the key "id".
     */
    private void onNewHouseItemClick(AdapterView<?> parent, View view, int position, long id) {
        NewHouseBean.DataBean itemData = ((NewHouseBean.DataBean) parent.getAdapter().getItem(position));
        if (itemData != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", itemData.houses_id);
            navigateTo(NewHouseDetailActivity.class, bundle);
        }
    }

    private void showDevelopingTip() {
        ToastUtil.showToast(R.string.no_develop);
    }

    /**
     * Same flow as searchNewHouses, but for rentals, accumulating into rentList.
     */
    private void searchRentHouses() {
        RetrofitCommon.getInstance().getRentHouseSearch(
                pageSize,
                pageNum,
                keyword,
                new MyObserver<RentHouseBean>(this, true) {
                    @Override
                    protected void onSuccess(BaseResponse<RentHouseBean> baseRes) {
                        rentList.addAll(baseRes.getData().data);
                        totalPages = baseRes.getData().last_page;
                        total = baseRes.getData().total;
                        if (rentList != null) {
                            showRentHouses();
                        }
                        if (total == 0) {
                            ToastUtil.showToast(R.string.tips_no_data);
                        }
                    }
                }
        );
    }
    /**
     * Rental rows reuse the new-house row layout. tv_house_type shows mode_text, a space, then the
     * area text, and facilities are joined the same way as new-house tags.
     */
    private void showRentHouses() {
        if (rentAdapter == null) {
            rentAdapter = new CommonAdapter<RentHouseBean.DataBean>(
                    this, R.layout.item_house_type_two, rentList) {
                @Override
                protected void convert(ViewHolder holder, RentHouseBean.DataBean data, int position) {
                    GlideUtil.loadImage(SearchActivity.this, data.cover, holder.getView(R.id.iv_picture));
                    holder.setText(R.id.tv_name, data.title);
                    holder.setText(R.id.tv_address, data.address);
                    String price = getResources().getString(R.string.xxx_yuan_square_metre,
                            StringUtils.doubleTrans(data.rental));
                    holder.setText(R.id.tv_price, price);
                    holder.setText(R.id.tv_house_type, data.mode_text + " "
                            + getString(R.string.xxx_square, StringUtils.doubleTrans(data.area)));
                    holder.setText(R.id.tv_tag, data.facility.replaceAll("\\|", "，"));
                }
            };
            binding.listView.setAdapter(rentAdapter);
            binding.listView.setOnItemClickListener(SearchActivity::onRentHouseItemClick);
        } else {
            rentAdapter.updateData(rentList);
            binding.listView.setAdapter(rentAdapter);
        }
    }
    private static void onRentHouseItemClick(AdapterView<?> parent, View view, int position, long id) {
        RentHouseBean.DataBean itemData = ((RentHouseBean.DataBean) parent.getAdapter().getItem(position));
        if (itemData != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", itemData.id);
            bundle.putString("cover", itemData.cover);
        }
    }

    /**
     * Goods rows get 12dp side padding and a 2-unit gray divider, applied on success because
     * loadData reset both to zero before the request.
     */
    protected void searchGoods() {
        RetrofitCommon.getInstance().getGoodsSearch(
                pageSize,
                pageNum,
                keyword,
                new MyObserver<GoodsBean>(SearchActivity.this, true) {
                    @Override
                    protected void onSuccess(BaseResponse<GoodsBean> baseRes) {
                        goodsList.addAll(baseRes.getData().data);
                        totalPages = baseRes.getData().last_page;
                        total = baseRes.getData().total;
                        if (goodsList != null) {
                            setPaddingDp(12, 0, 12, 0);
                            setDivider(2, R.color.gray_line);
                            showGoods();
                        }
                        if (total == 0) {
                            ToastUtil.showToast(R.string.tips_no_data);
                        }
                    }
                }
        );
    }
    /**
     * Same create-or-refresh pattern as showNewHouses, using the goods row layout.
     */
    private void showGoods() {
        if (goodsAdapter == null) {
            goodsAdapter = new CommonAdapter<GoodsBean.DataBean>(
                    this, R.layout.item_goods, goodsList) {
                @Override
                protected void convert(ViewHolder holder, GoodsBean.DataBean data, int position) {
                    ImageView imageView = holder.getView(R.id.iv_picture);
                    GlideUtil.loadHtImage(SearchActivity.this, data.cover, imageView);
                    holder.setText(R.id.tv_describe, data.describe);
                    holder.setText(R.id.tv_name, data.goods_name);
                    holder.setText(R.id.tv_shop_price, data.shop_price);
                    TextView oldText = holder.getView(R.id.tv_market_price);
                    oldText.setText(data.market_price);
                    // Draws the market price struck through, shown next to the plain shop price.
                    oldText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
            };
            binding.listView.setAdapter(goodsAdapter);
            binding.listView.setOnItemClickListener(this::onGoodsItemClick);
        } else {
            goodsAdapter.updateData(goodsList);
            binding.listView.setAdapter(goodsAdapter);
        }
    }
    /**
     * Opens the goods detail with the item's id under "id".
     */
    private void onGoodsItemClick(AdapterView<?> parent, View view, int position, long id) {
        GoodsBean.DataBean itemData = ((GoodsBean.DataBean) parent.getAdapter().getItem(position));
        if (itemData != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", itemData.id);
            navigateTo(GoodsDetailActivity.class, bundle);
        }
    }

    /**
     * Same flow as searchNewHouses, but for custom cases, accumulating into customList.
     */
    private void searchCustom() {
        RetrofitCommon.getInstance().getCustomSearch(
                pageSize,
                pageNum,
                keyword,
                new MyObserver<HouseCaseBean>(this, true) {
                    @Override
                    protected void onSuccess(BaseResponse<HouseCaseBean> baseRes) {
                        customList.addAll(baseRes.getData().data);
                        totalPages = baseRes.getData().last_page;
                        total = baseRes.getData().total;
                        if (customList != null) {
                            showCustom();
                        }
                        if (total == 0) {
                            ToastUtil.showToast(R.string.tips_no_data);
                        }
                    }
                }
        );
    }
    /**
     * Each row shows a cover image and the designer's portrait. The like and view counts are
     * turned into Strings before being set as text.
     */
    private void showCustom() {
        if (customAdapter == null) {
            customAdapter = new CommonAdapter<HouseCaseBean.DataBean>(
                this, R.layout.item_home_list, customList) {
                @Override
                protected void convert(ViewHolder holder, HouseCaseBean.DataBean data, int position) {
                    ImageView imageView = holder.getView(R.id.iv_picture);
                    ImageView portraitView = holder.getView(R.id.iv_portrait);
                    GlideUtil.loadHtImage(SearchActivity.this, data.recommend_cover_image, imageView);
                    GlideUtil.loadHtImage(SearchActivity.this, data.portrait, portraitView);
                    holder.setText(R.id.tv_name, data.designer_name);
                    holder.setText(R.id.tv_describe, data.describe);
                    holder.setText(R.id.tv_like, data.praise + "");
                    holder.setText(R.id.tv_see, data.view_count + "");
                }
            };
            binding.listView.setAdapter(customAdapter);
            binding.listView.setOnItemClickListener(this::onCustomItemClick);
        } else {
            customAdapter.updateData(customList);
            binding.listView.setAdapter(customAdapter);
        }
    }
    private void onCustomItemClick(AdapterView<?> parent, View view, int position, long id) {
        HouseCaseBean.DataBean itemData = ((HouseCaseBean.DataBean) parent.getAdapter().getItem(position));
        if (itemData != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", itemData.id);
            navigateTo(CustomDetailActivity.class, bundle);
        }
    }

    /**
     * Same flow for activities, except that ActiveBean exposes its page data, last page and total
     * through getters.
     */
    private void searchActive() {
        RetrofitCommon.getInstance().postActiveSearch(
                pageSize,
                pageNum,
                keyword,
                new MyObserver<ActiveBean>(this, true) {
                    @Override
                    protected void onSuccess(BaseResponse<ActiveBean> baseRes) {
                        activeList.addAll(baseRes.getData().getData());
                        totalPages = baseRes.getData().getLast_page();
                        total = baseRes.getData().getTotal();
                        if (activeList != null) {
                            showActive();
                        }
                        if (total == 0) {
                            ToastUtil.showToast(R.string.tips_no_data);
                        }
                    }
                }
        );
    }
    private void showActive() {
        if (activeAdapter == null) {
            activeAdapter = new CommonAdapter<ActiveBean.DataBean>(
                    this, R.layout.item_main_active, activeList) {
                @Override
                protected void convert(ViewHolder holder, ActiveBean.DataBean data, int position) {
                    ImageView imageView = holder.getView(R.id.iv_active_picture);
                    GlideUtil.loadHtImage(SearchActivity.this, data.cover, imageView);
                    holder.setText(R.id.tv_active_title, data.title);
                    // start_time passes through StringUtils.extractDate before it is displayed.
                    holder.setText(R.id.tv_active_date, StringUtils.extractDate(data.start_time));
                    holder.setText(R.id.tv_active_describe, data.description);
                }
            };
            binding.listView.setAdapter(activeAdapter);
            binding.listView.setOnItemClickListener(this::onActiveItemClick);
        } else {
            activeAdapter.updateData(activeList);
            binding.listView.setAdapter(activeAdapter);
        }
    }
    /**
     * Opens the activity detail with getId() under "id".
     */
    private void onActiveItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActiveBean.DataBean itemData = ((ActiveBean.DataBean) parent.getAdapter().getItem(position));
        if (itemData != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", itemData.getId());
            navigateTo(ActiveDetailActivity.class, bundle);
        }
    }

}
