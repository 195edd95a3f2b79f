/*
 * Second step of a multi-step share-creation form: it restores and edits the house style, style,
 * area, budget, vocation, birth decade, region and street address held in the host ShareActivity's
 * customDetail, then geocodes the address and moves on. Picker dialogs and AddrSelectUtils
 * callbacks fill the text views and the id fields. validateInput gates the Next button, and
 * saveFormToShare copies everything into customDetail and starts a Baidu geocode. Navigation to
 * CreateShareThreeFragment happens only in onGetGeoCodeResult, so the next step is shown only
 * after the coordinates are written. customDetail is shared state: it is read at start, written at
 * the end, and its style_id is also read when the style list arrives.
 */
package com.jalbeza.mjpt.fragment.share;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.activity.my.ShareActivity;
import com.jalbeza.mjpt.base.fragment.ActionBarFragment;
import com.jalbeza.mjpt.bean.CityConfig;
import com.jalbeza.mjpt.bean.custom.CustomTypeBean;
import com.jalbeza.mjpt.binding.InfoFormBaseBinding;
import com.jalbeza.mjpt.http.factory.RetrofitOther;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.utils.AddrSelectUtils;
import com.jalbeza.mjpt.utils.Constant;
import com.jalbeza.mjpt.utils.ILog;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.utils.ToastUtil;
import com.jalbeza.mjpt.views.dialogs.TextPickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself both as the geocoder result listener and as the address picker callback, so
 * both kinds of result arrive on this instance.
 */
public class CreateShareTwoFragment extends ActionBarFragment<InfoFormBaseBinding> implements OnGetGeoCoderResultListener, AddrSelectUtils.OnAddrCallBackListener{

    /**
     * Picker dialogs are built lazily on first open and reused afterwards; see showPickerDialog.
     */
    private TextPickerDialog houseTypeDialog;
    private TextPickerDialog styleDialog;
    private TextPickerDialog birthYearDialog;
    /**
     * Display names for the style picker. The list starts empty in onActivityCreated and is later
     * replaced by the server list, or by null when that list is empty, so onStyleClick opens
     * nothing until a non-empty list arrives.
     */
    private ArrayList<String> styleNames;
    private AddrSelectUtils addrSelectUtils;
    /**
     * Ids are kept apart from the displayed text, and saveFormToShare copies them into
     * customDetail. A styleId of 0 means no list entry matched the picked name.
     */
    private int styleId;
    private int provinceId;
    private int cityId;
    private int districtId;
    private List<CustomTypeBean.DataBean> styleList;
    private CityConfig cityConfig;
    /**
     * Host activity; its customDetail carries the form data between steps.
     */
    private ShareActivity shareActivity;
    private GeoCoder geoCoder = null;

    @Override
    public int getLayoutId() {
        // A new GeoCoder is created each time the layout id is requested, with this fragment as
        // its result listener.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        return R.layout.fragment_create_share_two;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast assumes the host is always ShareActivity; fillForm, loadStyleTypes and
        // saveFormToShare all use its customDetail.
        shareActivity = (ShareActivity) getActivity();
        styleNames = new ArrayList<>();
        setTitleText(getString(R.string.create_share));
        setTitleBarColor(R.color.colorPrimary);
        addrSelectUtils = new AddrSelectUtils(getActivity(),this);
        // Asynchronous; its callback sets the style label from customDetail.style_id once the list
        // arrives, which can happen after fillForm has run.
        loadStyleTypes();// 风格
        fillForm();//填充表单
        bindClickListeners();
    }

    @Override
    protected void fillForm() {
        super.fillForm();
        // Runs only when existing data is present: it copies saved text and ids into the views and
        // fields. The CityConfig seeds AddrSelectUtils so the region wheel opens at the saved
        // province, city and district.
        if(shareActivity.customDetail != null){
            binding.houseTypeText.setText(shareActivity.customDetail.house_style);
            binding.areaEdit.setText(shareActivity.customDetail.area);
            binding.budgetEdit.setText(shareActivity.customDetail.budget);
            binding.workEdit.setText(shareActivity.customDetail.vocation);
            binding.birthYearText.setText(shareActivity.customDetail.owner_age);
            binding.addressText.setText(shareActivity.customDetail.region_text);
            binding.detailAddressEdit.setText(shareActivity.customDetail.address);
            binding.describeEdit.setText(shareActivity.customDetail.introduce);
            styleId = shareActivity.customDetail.style_id;
            cityId = shareActivity.customDetail.city_id;
            provinceId = shareActivity.customDetail.province_id;
            districtId = shareActivity.customDetail.regoin_id;
            cityConfig = new CityConfig.Builder().build();
            cityConfig.setProvinceId(shareActivity.customDetail.province_id);
            cityConfig.setCityId(shareActivity.customDetail.city_id);
            cityConfig.setDistrictId(shareActivity.customDetail.regoin_id);
            addrSelectUtils.setCityConfig(cityConfig);
        }
    }

    /**
     * 选择省市区
     * @param v
     */
    private void onAddressClick(View v) {
        addrSelectUtils.wheel();
    }


    private void bindClickListeners() {
        binding.addressLayout.setOnClickListener(v->onAddressClick(v));//选择省市区
        binding.houseTypeLayout.setOnClickListener(v->onHouseTypeClick(v));//选择户型
        binding.styleLayout.setOnClickListener(v->onStyleClick(v));//选择style
        binding.birthYearLayout.setOnClickListener(v->onBirthYearClick(v));//选择出生年代
        // Next is the title bar's right button rather than a view in the form.
        setRightButton(R.string.next, v->onNextClick(v));
    }


    /**
     * 选择户型
     * @param v
     */
    private void onHouseTypeClick(View v) {
        showPickerDialog(0);
    }

    /**
     * 选择style
     * @param v
     */
    private void onStyleClick(View v) {
        // styleNames is empty before the list loads and null when the server returns none. Both
        // cases skip the dialog, which also keeps showPickerDialog(1) from reading a null list.
        if (styleNames != null && styleNames.size() > 0) {
            showPickerDialog(1);
        }
    }


    /**
     * 选择出生年代
     * @param v
     */
    private void onBirthYearClick(View v) {
        showPickerDialog(2);
    }

    private void onNextClick(View v) {
        // Nothing is saved or geocoded unless every required field passes.
        if (validateInput()) {
            saveFormToShare();
        }
    }


    /**
     * Checks fields in a fixed order and toasts only for the first empty one. workEdit and
     * describeEdit are not checked, so they may be left empty.
     */
    private boolean validateInput() {
        if (StringUtils.isEmpty(binding.houseTypeText.getText().toString())) {
            ToastUtil.showToast(R.string.tips_select_house_type);
            return false;
        }

        if (StringUtils.isEmpty(binding.styleText.getText().toString())) {
            ToastUtil.showToast(R.string.tips_select_style);
            return false;
        }

        if (StringUtils.isEmpty(binding.areaEdit.getText().toString())) {
            ToastUtil.showToast(R.string.tips_input_area);
            return false;
        }

        if (StringUtils.isEmpty(binding.budgetEdit.getText().toString())) {
            ToastUtil.showToast(R.string.tips_input_decorate_price);
            return false;
        }

        if (StringUtils.isEmpty(binding.birthYearText.getText().toString())) {
            ToastUtil.showToast(R.string.tips_select_birth_year);
            return false;
        }

        if (StringUtils.isEmpty(binding.addressText.getText().toString())) {
            ToastUtil.showToast(R.string.tips_select_address);
            return false;
        }

        if (StringUtils.isEmpty(binding.detailAddressEdit.getText().toString())) {
            ToastUtil.showToast(R.string.tips_input_area_addr);
            return false;
        }

        return true;
    }

    private void loadStyleTypes() {
        RetrofitOther.getInstance().getCustomStyleType(99, 1, new MyObserver<CustomTypeBean>() {
            @Override
            protected void onSuccess(BaseResponse<CustomTypeBean> data) {
                    // Both the full list and the names are kept. The names feed the picker, and
                    // the list maps a picked name back to its id in selectStyle.
                    styleList = data.getData().data;
                    styleNames = toStyleNames(styleList);
                    if(styleList != null && styleList.size() > 0){
                        for(CustomTypeBean.DataBean dataBean : styleList){
                            // Shows the label of the entry whose id equals the saved style_id; if
                            // nothing matches, the label stays unchanged.
                            if(dataBean.id == shareActivity.customDetail.style_id){
                                binding.styleText.setText(dataBean.text);
                            }
                        }
                    }
            }
        });
    }

    /**
     * Returns null, not an empty list, for null or empty input, and callers test for null.
     * Example: entries with text A and B give [A, B] in list order.
     */
    private ArrayList<String> toStyleNames(List<CustomTypeBean.DataBean> data) {
        if (data != null && data.size() > 0) {
            ArrayList<String> styleNames = new ArrayList<>();
            for (CustomTypeBean.DataBean style : data) {
                styleNames.add(style.text);
            }
            return styleNames;
        }
        return null;
    }

    private void saveFormToShare() {
        // All fields are written to customDetail before geocoding starts, so they are in place
        // when the geocode callback moves to the next step.
        shareActivity.customDetail.house_style = binding.houseTypeText.getText().toString();
        shareActivity.customDetail.style_id = styleId;
        shareActivity.customDetail.area = binding.areaEdit.getText().toString();
        shareActivity.customDetail.budget = binding.budgetEdit.getText().toString();
        shareActivity.customDetail.vocation = binding.workEdit.getText().toString();
        shareActivity.customDetail.owner_age = binding.birthYearText.getText().toString();
        shareActivity.customDetail.region_text = binding.addressText.getText().toString();
        shareActivity.customDetail.address = binding.detailAddressEdit.getText().toString();
        shareActivity.customDetail.introduce = binding.describeEdit.getText().toString();
        shareActivity.customDetail.city_id = cityId;
        shareActivity.customDetail.regoin_id = districtId;
        shareActivity.customDetail.province_id = provinceId;


        // Spaces are stripped from the region text and the street text is trimmed, then the city
        // is prefixed to the address. Example: region "A B" and street " 12 Road " give city "AB"
        // and address "AB12 Road".
        String city = binding.addressText.getText().toString().replace(" ", "");
        String address = binding.detailAddressEdit.getText().toString().trim();
        // Asynchronous: the result arrives in onGetGeoCodeResult, which then navigates.
        geoCoder.geocode(new GeoCodeOption().city(city).address(city+address));
    }

    /**
     * type 0 opens the house-type picker, 1 the style picker and 2 the birth-decade picker; any
     * other value does nothing.
     */
    private void showPickerDialog(int type) {
        switch (type) {
            case 0:
                // Each dialog is created only once. Its items and initial selection come from the
                // current text at first open, and later opens reuse them unchanged.
                if (houseTypeDialog == null) {
                    houseTypeDialog = new TextPickerDialog(getActivity(), "户型");
                    houseTypeDialog.setOptions(Constant.SELECT_SHARE_ROOM_TEXT, binding.houseTypeText.getText().toString());
                    houseTypeDialog.setOnCallBackListener(value -> setHouseType(value));
                }
                houseTypeDialog.show();
                break;
            case 1:
                if (styleDialog == null) {
                    styleDialog = new TextPickerDialog(getActivity(), "风格");
                    // Style items are copied from styleNames when the dialog is first built, so
                    // this dialog never sees later changes to the list.
                    styleDialog.setOptions(styleNames.toArray(new String[styleNames.size()]), binding.styleText.getText().toString());
                    styleDialog.setOnCallBackListener(value -> selectStyle(value));
                }
                styleDialog.show();
                break;
            case 2:
                if (birthYearDialog == null) {
                    birthYearDialog = new TextPickerDialog(getActivity(), "出生年代");
                    birthYearDialog.setOptions(Constant.SELECT_SHARE_ROOM_YEAR, binding.birthYearText.getText().toString());
                    birthYearDialog.setOnCallBackListener(value -> setBirthYear(value));
                }
                birthYearDialog.show();
                break;
        }
    }


    /**
     * 选择户型
     * @param value
     */
    private void setHouseType(String value) {
        binding.houseTypeText.setText(value);
    }


    private void selectStyle(String value) {
        // Reset to 0 first so that a name not in the list leaves no stale id. If several entries
        // share the name, the last one's id wins.
        styleId = 0;
        for (int i = 0; i < styleList.size(); i++) {
            if (styleList.get(i).text.equals(value)) {
                styleId = styleList.get(i).id;
            }
        }
        binding.styleText.setText(value);
    }


    /**
     * 选择出生年代
     * @param value
     */
    private void setBirthYear(String value) {
        binding.birthYearText.setText(value);
    }

    @Override
    public void onAddrId(int provinceId, int cityId, int districtId) {
        ILog.x(getLogTag() + " : provinceId = " + provinceId + " & cityId = " + cityId + " & districtId = " + districtId);
        // The ids are only stored here; customDetail receives them when Next is pressed.
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;

    }

    @Override
    public void onAddrString(String province_city, String district) {
        // Only the province-and-city string is shown; the district string is not used.
        binding.addressText.setText(province_city);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        if (geoCodeResult == null || geoCodeResult.getLocation() == null) {
            ToastUtil.showToast("未找到该地址，请检查后重试");
            return;
        }
        double latitude = geoCodeResult.getLocation().latitude;
        double longitude = geoCodeResult.getLocation().longitude;
        // Coordinates are stored as strings by concatenation, so for example 23.1 becomes "23.1".
        shareActivity.customDetail.longitude = longitude + "";
        shareActivity.customDetail.latitude = latitude + "";
        ILog.x(getLogTag()," Latitude = " + latitude + " Longitude = " + longitude);
        // This is the only route to the next step; without a geocode result the form stays on this
        // step.
        gotoNextStep();
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
    }

    /**
     * Adds a new CreateShareThreeFragment into fl_content and hides this one instead of replacing
     * it, so this step's views and state survive. The back stack entry lets Back undo the
     * transaction and show this step again.
     */
    private void gotoNextStep() {
        CreateShareThreeFragment next =  new CreateShareThreeFragment();
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        if (!next.isAdded()) {
            ft.add(R.id.fl_content, next);
        }
        ft.addToBackStack(null).hide(this).show(next).commit();
    }
}
