/*
 * Shows a paged list of case items under a banner and a filter tab row, and lets the user narrow
 * it by style, city, purpose and sort order through four drop-down menus. On creation it chains
 * four requests, each started only from the previous one's success callback: banners, then style
 * types, then regions, then purpose types, after which the fixed sort options are built. The
 * banner and tab rows become header items, and every refreshed page is rebuilt on top of them.
 * Menu selections store an id or index in fields that loadData sends as query parameters, and a
 * swipe refresh resets them all to 0.
 */
package com.jalbeza.mjpt.fragment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.activity.MainActivity;
import com.jalbeza.mjpt.activity.SearchActivity;
import com.jalbeza.mjpt.activity.custom.CustomDetailActivity;
import com.jalbeza.mjpt.adapter.HomeMainAdapter;
import com.jalbeza.mjpt.base.fragment.BaseListViewFragment;
import com.jalbeza.mjpt.bean.BannerBean;
import com.jalbeza.mjpt.bean.HomeMainBean;
import com.jalbeza.mjpt.bean.RegionBean;
import com.jalbeza.mjpt.bean.custom.CustomTypeBean;
import com.jalbeza.mjpt.bean.house.HouseCaseBean;
import com.jalbeza.mjpt.http.factory.RetrofitCommon;
import com.jalbeza.mjpt.http.factory.RetrofitOther;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.views.popup.SelectPopup;
import com.jalbeza.mjpt.views.popup.StylePopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseListViewFragment implements MainActivity.TouchEventListener,
    HomeMainAdapter.OnItemClickListener, HomeMainAdapter.OnLabelClickListener {

  private MainActivity mainActivity;
  /**
   * Adapter rows come in this order: headerItems first, then one nType 2 entry per case, or a
   * single nType 3 entry when a refresh returns nothing.
   */
  private List<HomeMainBean> listItems;
  /**
   * Holds the banner row (nType 0) followed by the tab row (nType 1), filled by loadBanners and
   * copied to the top of listItems on every refresh.
   */
  private List<HomeMainBean> headerItems;
  private HomeMainAdapter adapter;

  private ArrayList<String> cityNames;
  private ArrayList<String> styleNames;
  private ArrayList<String> purposeNames;
  private List<String> sortOptions;
  /**
   * Receives the name lists in the order the loading chain adds them: style, city, purpose, sort;
   * a style or purpose list that came back empty is added as null.
   */
  private ArrayList<List<String>> filterOptions;

  /**
   * Each menu is created lazily on the first tap of its tab and set back to null by reloadData, so
   * it is rebuilt from the current name lists.
   */
  private SelectPopup styleMenu;
  private StylePopup cityMenu;
  private StylePopup purposeMenu;
  private SelectPopup sortMenu;

  private List<CustomTypeBean.DataBean> styleList;
  private List<CustomTypeBean.DataBean> purposeList;
  private List<RegionBean> cityList;

  /**
   * Tab row view found in onLabelClick, in which updateTabLabels and the dismiss callbacks toggle
   * labels; menus are only created from onLabelClick, so it is always set before any dismiss can
   * fire.
   */
  private View selectedTabView;
  /**
   * 0 means no filter: it is the starting value, what reloadData resets to, and what a selection
   * handler leaves when the chosen name matches no fetched item.
   */
  private int cityId, styleId, purposeId;
  private int orderBy; // 0默认排序, 1人气最高, 2距离最近

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The cast requires the host to be MainActivity; the touch listener registered here is removed
    // again in onDestroy.
    mainActivity = (MainActivity) getActivity();
    mainActivity.addTouchListener(this);
    cityNames = new ArrayList<>();
    listItems = new ArrayList<>();
    headerItems = new ArrayList<>();
    filterOptions = new ArrayList<>();
    // Page size for the case request, set before setupViews starts the loading chain.
    pageSize = 6;
    setupViews();
  }

  private void setupViews() {
    binding.backButton.setVisibility(View.GONE);
    binding.swipeRefresh.setPadding(0, 0, 0, 0);
    binding.searchButton.setVisibility(View.VISIBLE);

    binding.searchButton.setOnClickListener(this::onSearchClick);
    binding.swipeRefresh.setOnRefreshListener(this::reloadData);

    loadBanners();
  }

  private void onSearchClick(View view) {
    openSearch();
  }

  private void reloadData() {
    styleId = 0;
    cityId = 0;
    orderBy = 0;
    purposeId = 0;
    // Dropping the menus makes the next tab tap rebuild them, while the fetched name lists are
    // kept.
    cityMenu = null;
    styleMenu = null;
    purposeMenu = null;
    sortMenu = null;
    setRefreshing(true);
    loadData();
  }

  @Override
  protected void setListMargins(int l, int t, int r, int b) {
    // Ignores the requested margins so the list always sits with zero margins on every side.
    super.setListMargins(0, 0, 0, 0);
  }

  private void openSearch() {
    Bundle bundle = new Bundle();
    bundle.putString("type", getString(R.string.custom));
    openActivity(SearchActivity.class, bundle);
  }

  @Override
  protected void loadData() {
    // Every filter goes out as a decimal string; with no selection the request carries 0 for each
    // id and for order_by, plus the host activity's current coordinates.
    Map<String, String> querymap = new HashMap<>();
    querymap.put("style_id", "" + styleId);
    querymap.put("city_id", "" + cityId);
    querymap.put("purpose_id", "" + purposeId);
    querymap.put("order_by", "" + orderBy);
    querymap.put("latitude", "" + mainActivity.latitude);
    querymap.put("longitude", "" + mainActivity.longitude);
    RetrofitOther.getInstance().getHomeCaseList(querymap, pageSize, page, new MyObserver<HouseCaseBean>() {
      @Override
      protected void onSuccess(BaseResponse<HouseCaseBean> response) {
        // lastPage and total are base-class fields overwritten on every page received.
        lastPage = response.getData().last_page;
        total = response.getData().total;
        // mark stays true except for a refresh that returns no items; a non-refresh page always
        // takes the append branch.
        boolean mark = true;
        // A refresh rebuilds the list from the header rows. Example: with two header rows and 6
        // results, listItems ends with 8 entries of nType 0, 1 and then six of 2; with no results
        // it ends with 0, 1 and one nType 3 entry.
        if (isRefresh) {
          listItems.clear();
          listItems.addAll(headerItems);
          if (response.data.data == null || response.data.data.size() <= 0)
              mark = false;
        }
        if (mark) {
          // The footer is added only once for the life of the list view; its text is hidden and it
          // is not selectable, so it only pads the end of the list.
          if (binding.listView.getFooterViewsCount() <= 0) {
            View footerView = View.inflate(mainActivity, R.layout.layout_no_more, null);
            footerView.findViewById(R.id.tv_no_data).setVisibility(View.INVISIBLE);
            footerView.setEnabled(false);
            binding.listView.addFooterView(footerView, null, false);
            binding.listView.setFooterDividersEnabled(false);
          }
          for (HouseCaseBean.DataBean dataBean : response.data.data) {
            HomeMainBean iBean = new HomeMainBean();
            iBean.nType = 2;
            iBean.dataBean = dataBean;
            listItems.add(iBean);
          }
          showList();
        }else {
          // Placeholder row for a refresh that came back empty, shown below the header rows.
          HomeMainBean iBean = new HomeMainBean();
          iBean.nType = 3;
          listItems.add(iBean);
          showList();
        }
      }
    });
  }

  @Override
  protected void setListBackground(int pixelSpace, int color) {
    super.setListBackground(1, R.color.transparent);
  }

  @Override
  protected void showList() {
    // The adapter is built on the first page and afterwards only handed the same listItems list
    // again.
    if (adapter == null) {
      adapter = new HomeMainAdapter(getActivity(), listItems, this, this);
      binding.listView.setAdapter(adapter);
    } else {
      adapter.setData(listItems);
    }
  }

  private void loadBanners() {

    // Cleared first so a repeat call does not stack a second banner and tab row.
    headerItems.clear();
    RetrofitCommon.getInstance().getBannerlist(2010, new MyObserver<List<BannerBean>>() { // 轮播图资源
      @Override
      protected void onSuccess(BaseResponse<List<BannerBean>> response) {
        HomeMainBean bannerBean = new HomeMainBean();
        bannerBean.nType = 0; // banner
        bannerBean.banner = response.data;
        headerItems.add(bannerBean);
        HomeMainBean headBean = new HomeMainBean();
        headBean.nType = 1;
        headerItems.add(headBean);
        // Next link of the chain, started only from this success callback.
        loadStyleTypes();
      }
    });
  }

  private void loadStyleTypes() {
    RetrofitOther.getInstance().getCustomStyleType(99, 1, new MyObserver<CustomTypeBean>() {
      @Override
      protected void onSuccess(BaseResponse<CustomTypeBean> response) {
        styleList = response.getData().data;
        styleNames = toFilterNames(styleList);
        // Added even when null, which keeps style at index 0 of filterOptions; onLabelClick checks
        // styleNames for null before opening its menu.
        filterOptions.add(styleNames);
        loadRegions();
      }
    });
  }

  public void loadRegions() {

    RetrofitCommon.getInstance().getRegion(440300, new MyObserver<List<RegionBean>>() {
      @Override
      protected void onSuccess(BaseResponse<List<RegionBean>> response) {
        if (cityList != null && cityList.size() > 0) cityList.clear();
        cityList = response.getData();
        for (RegionBean regionBean : cityList) {
          cityNames.add(regionBean.getName());
        }
        // Inserted after the loop so 全部 sits at index 0, ahead of every region name.
        cityNames.add(0, "全部");

        filterOptions.add(cityNames);
        loadPurposeTypes();
      }
    });
  }

  private void loadPurposeTypes() {
    RetrofitOther.getInstance().getCustomPurposeType(99, 1, new MyObserver<CustomTypeBean>() {
      @Override
      protected void onSuccess(BaseResponse<CustomTypeBean> response) {
        purposeList = response.getData().data;
        purposeNames = toFilterNames(purposeList);
        filterOptions.add(purposeNames);
        // Last step of the chain, so the sort tab stays inactive until all three type and region
        // requests have succeeded.
        initSortOptions();
      }
    });
  }

  private void initSortOptions() {
    sortOptions = new ArrayList<>();
    sortOptions.add("默认排序");
    sortOptions.add("人气最高");
    sortOptions.add("距离最近");
    filterOptions.add(sortOptions);
  }

  /**
   * Returns null rather than an empty list for null or empty input, which is how onLabelClick
   * knows a tab has nothing to show; otherwise it returns each item's text in order with 全部
   * prepended, so two types give a three-entry list.
   */
  private ArrayList<String> toFilterNames(List<CustomTypeBean.DataBean> dataList) {
    if (dataList == null || dataList.size() <= 0) {
      return null;
    }
    ArrayList<String> list = new ArrayList<>();
    for (CustomTypeBean.DataBean dataBean : dataList) {
      list.add(dataBean.text);
    }
    list.add(0, "全部");
    return list;
  }

  @Override
  public void onItemClick(int nType, int id) {
    // Only the id is passed on; nType is ignored.
    Bundle bundle = new Bundle();
    bundle.putInt("id", id);
    openActivity(CustomDetailActivity.class, bundle);
  }

  @Override
  public void onLabelClick(int nType, int i) {
    // getChildAt counts only the children on screen, so adapter position i is shifted by the first
    // visible position: the tab row at position 1, with position 0 first on screen, is child 1.
    selectedTabView = binding.listView.getChildAt(i - binding.listView.getFirstVisiblePosition());
    // For each tab, a tap while its items are not loaded does nothing; a tap while its menu is open
    // closes it and clears the highlight; otherwise the tab is highlighted and its menu is shown.
    switch (nType) {
      case 1: // 风格
        if (styleNames == null) break;
        if (styleMenu == null) {
          createStyleMenu();
        }
        if (styleMenu.isShowing()) {
          styleMenu.dismiss();
          updateTabLabels(0);
        } else {
          updateTabLabels(1);
          styleMenu.showDropDown(selectedTabView);
        }
        break;
      case 2: // 位置
        if (cityMenu == null) {
          createCityMenu();
        }
        if (cityMenu.isShowing()) {
          cityMenu.dismiss();
          updateTabLabels(0);
        } else {
          updateTabLabels(2);
          cityMenu.showDropDown(selectedTabView);
        }
        break;
      case 3: // 用途
        if (purposeNames == null) break;
        if (purposeMenu == null) {
          createPurposeMenu();
        }
        if (purposeMenu.isShowing()) {
          purposeMenu.dismiss();
          updateTabLabels(0);
        } else {
          updateTabLabels(3);
          purposeMenu.showDropDown(selectedTabView);
        }
        break;
      case 4: // 排序
        if (sortOptions == null) break;
        if (sortMenu == null) {
          createSortMenu();
        }
        if (sortMenu.isShowing()) {
          sortMenu.dismiss();
          updateTabLabels(0);
        } else {
          updateTabLabels(4);
          sortMenu.showDropDown(selectedTabView);
        }
        break;
      default:
        break;
    }
  }

  private void createStyleMenu() {
    styleMenu = new SelectPopup(getActivity());
    styleMenu.setOnDismissListener(() -> onStyleMenuDismiss());
    styleMenu.setItems(styleNames.toArray(new String[styleNames.size()]));
    styleMenu.setOnItemClickListener((style) -> onStyleSelected(style));
  }

  private void onStyleMenuDismiss() {
    updateTabLabels(0);
  }

  private void onStyleSelected(String style) {
    styleId = 0;
    // Linear scan over the fetched types; the last item whose text matches wins, and no match
    // leaves 0.
    for (int i = 0; i < styleList.size(); i++) {
      if (style.equals(styleList.get(i).text)) {
        styleId = styleList.get(i).id;
      }
    }
    styleMenu.dismiss();
    // Only the filter field and the refresh indicator change here; the new styleId is read when
    // loadData next builds its query.
    setRefreshing(true);
  }

  /**
   * Index 0 clears all four labels; 1 to 4 selects only the label with that number, matching the
   * tab numbers used in onLabelClick.
   */
  private void updateTabLabels(int index) {
    TextView label1 = selectedTabView.findViewById(R.id.tv_label_1);
    TextView label2 = selectedTabView.findViewById(R.id.tv_label_2);
    TextView label3 = selectedTabView.findViewById(R.id.tv_label_3);
    TextView label4 = selectedTabView.findViewById(R.id.tv_label_4);
    switch (index) {
      case 0:
        label1.setSelected(false);
        label3.setSelected(false);
        label2.setSelected(false);
        label4.setSelected(false);
        break;
      case 1:
        label1.setSelected(true);
        label2.setSelected(false);
        label3.setSelected(false);
        label4.setSelected(false);
        break;
      case 2:
        label1.setSelected(false);
        label2.setSelected(true);
        label3.setSelected(false);
        label4.setSelected(false);
        break;
      case 3:
        label1.setSelected(false);
        label2.setSelected(false);
        label3.setSelected(true);
        label4.setSelected(false);
        break;
      case 4:
        label1.setSelected(false);
        label3.setSelected(false);
        label2.setSelected(false);
        label4.setSelected(true);
        break;
      default:
        break;
    }
  }

  private void createCityMenu() {
    cityMenu = new StylePopup(getActivity());
    cityMenu.setOnDismissListener(() -> onCityMenuDismiss());
    cityMenu.setItems(cityNames.toArray(new String[cityNames.size()]), null, 4);
    cityMenu.setOnItemClickListener((city) -> onCitySelected(city));
  }

  private void onCityMenuDismiss() {
    updateTabLabels(0);
  }

  private void onCitySelected(String city) {
    cityId = 0;
    // Matches on region name, so a duplicate name resolves to the last matching region's id.
    for (int i = 0; i < cityList.size(); i++) {
      if (cityList.get(i).name.equals(city)) {
        cityId = cityList.get(i).id;
      }
    }
    cityMenu.dismiss();
    setRefreshing(true);
  }

  private void createPurposeMenu() {
    purposeMenu = new StylePopup(getActivity());
    purposeMenu.setOnDismissListener(() -> onPurposeMenuDismiss());
    purposeMenu.setItems(purposeNames.toArray(new String[purposeNames.size()]), null, 4);
    purposeMenu.setOnItemClickListener((purpose) -> onPurposeSelected(purpose));
  }

  private void onPurposeMenuDismiss() {
    updateTabLabels(0);
  }

  private void onPurposeSelected(String purpose) {
    purposeId = 0;
    for (int i = 0; i < purposeList.size(); i++) {
      if (purposeList.get(i).text.equals(purpose)) {
        purposeId = purposeList.get(i).id;
      }
    }
    purposeMenu.dismiss();
    setRefreshing(true);
  }

  private void createSortMenu() {
    sortMenu = new SelectPopup(getActivity());
    sortMenu.setItems(sortOptions.toArray(new String[sortOptions.size()]));
    sortMenu.setOnDismissListener(() -> onSortMenuDismiss());
    sortMenu.setOnItemClickListener((order) -> onSortSelected(order));
  }

  private void onSortMenuDismiss() {
    updateTabLabels(0);
  }

  private void onSortSelected(String order) {
    // The position in sortOptions becomes order_by, so the three entries must keep the order given
    // in the comment on orderBy.
    for (int i = 0; i < sortOptions.size(); i++) {
      if (sortOptions.get(i).equals(order)) {
        orderBy = i;
      }
    }
    sortMenu.dismiss();
    setRefreshing(true);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with addTouchListener in onActivityCreated.
    mainActivity.removeTouchListener(this);
  }

  @Override
  public void onTouchEvent(MotionEvent event) {
    int action = event.getAction();
    switch (action) {
      // A finger lift forwarded by MainActivity closes whichever menus are open, and each menu's
      // dismiss listener then clears the tab highlight.
      case MotionEvent.ACTION_UP:
        if (styleMenu != null && styleMenu.isShowing()) {
          styleMenu.dismiss();
        }
        if (cityMenu != null && cityMenu.isShowing()) {
          cityMenu.dismiss();
        }
        if (purposeMenu != null && purposeMenu.isShowing()) {
          purposeMenu.dismiss();
        }
        if (sortMenu != null && sortMenu.isShowing()) {
          sortMenu.dismiss();
        }
        break;
      default:
        break;
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_coordinator_list;
  }

}
