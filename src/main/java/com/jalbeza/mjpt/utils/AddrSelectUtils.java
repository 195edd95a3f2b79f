/*
 * Drives a province, city and district picker backed by region lists loaded from the server.
 * setCityConfig stores the config and its ids, then starts a chain of requests: provinces, then
 * the chosen province's cities, then the chosen city's districts. Each step fills the config and
 * looks up a default id when none is set. The dialog calls back through provinceChange and
 * cityChange, which reload the lower levels and reset them to their first entry. setCityConfig
 * must run before any load, since every response writes into cityConfig.
 */
package com.jalbeza.mjpt.utils;

import android.content.Context;

import com.jalbeza.mjpt.bean.CityConfig;
import com.jalbeza.mjpt.bean.RegionBean;
import com.jalbeza.mjpt.http.factory.RetrofitCommon;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.views.dialogs.CityPickerDialog;

import java.util.List;

public class AddrSelectUtils implements CityPickerDialog.OnProvinceCityChangeListener {

    private static final String TAG = AddrSelectUtils.class.getSimpleName() ;
    private CityPickerDialog cityPickerDialog;
    private Context mContext;

    private List<RegionBean> provinceList;

    private List<RegionBean> cityList;

    private List<RegionBean> districtList;

    private String hasIndexAddr;
    /**
     * Zero means no id has been chosen yet; the loaders then look one up by the config's default
     * name.
     */
    private int provinceId = 0;
    private int cityId = 0;
    private int districtId = 0;
    private CityConfig cityConfig;
    /**
     * After each pick it receives the ids first, then the address text.
     */
    private OnAddrCallBackListener mCallBackListener;

    public AddrSelectUtils(Context context, OnAddrCallBackListener onAddrCallBackListener) {
        this.mContext = context;
        this.mCallBackListener = onAddrCallBackListener;
    }

    public CityConfig getCityConfig() {
        return cityConfig;
    }

    public void setCityConfig(CityConfig config) {

        this.cityConfig = config;

        // Non-zero ids from the config are kept; only zero ids get a default looked up.
        provinceId = config.getProvinceId();
        cityId = config.getCityId();
        districtId = config.getDistrictId();
        getProvinceData();
    }

    public void getProvinceData() {
        // Built without a context, so no dialog appears; overriding onSuccess drops the success
        // toast, while failures still toast through MyObserver.onFailure.
        RetrofitCommon.getInstance().getRegion(new MyObserver<List<RegionBean>>() {
            @Override
            protected void onSuccess(BaseResponse<List<RegionBean>> response) {
                // Empties the previous list object before the field points to the new one.
                if(provinceList != null && provinceList.size() > 0){
                    provinceList.clear();
                }

                provinceList = response.getData();
                cityConfig.setProvinceList(provinceList);
                if (provinceId == 0) {  //取默认省代码
                    // The loop does not stop on a hit, so the last name containing the default
                    // wins, and with no match the id stays 0. Example: default "A" against "AB"
                    // (id 1) and "CA" (id 2) gives 2.
                    for (RegionBean province : provinceList) {
                        if (province.getName().contains(cityConfig.getDefaultProvinceName())) {
                            provinceId = province.getId();
                        }
                    }
                    cityConfig.setProvinceId(provinceId);
                }
                // Cities are requested only after provinces arrive, because the request is keyed
                // by provinceId.
                getCityData(false);
            }
        });

    }

    private void getCityData(boolean isRest ) {
        // isRest false comes from the initial chain and keeps a preset cityId; true comes from a
        // province change and resets to the first city.
        RetrofitCommon.getInstance().getRegion(provinceId, new MyObserver<List<RegionBean>>() {
            @Override
            protected void onSuccess(BaseResponse<List<RegionBean>> response) {
                if(cityList != null && cityList.size() > 0){
                    cityList.clear();
                }

                cityList = response.getData();
                // A null list ends the chain here: no districts are requested and the config keeps
                // its previous city list.
                if(cityList == null){
                    return;
                }
                cityConfig.setCityList(cityList);
                if (!isRest) {
                    if (cityId == 0) {  //取默认市代码
                        for (RegionBean city : cityList) {
                            if (city.getName().contains(cityConfig.getDefaultCityName())) {
                                cityId = city.getId();
                            }
                        }
                        cityConfig.setCityId(cityId);
                    }
                    getDistrictData(false);
                }else {
                    // Resets to the first city and records its name as the default; initCities
                    // refreshes the wheel before the district request has returned.
                    cityId = cityList.get(0).getId();
                    cityConfig.setDefaultCityName(cityList.get(0).getName());
                    cityConfig.setCityId(cityId);
                    getDistrictData(true);
                    cityPickerDialog.initCities();
                }

            }
        });
    }

    private void getDistrictData(boolean isRest) {
        RetrofitCommon.getInstance().getRegion(cityId, new MyObserver<List<RegionBean>>() {
            @Override
            protected void onSuccess(BaseResponse<List<RegionBean>> response) {
                if(districtList != null && districtList.size() > 0){
                    districtList.clear();
                }
                districtList = response.getData();
                // As with cities, a null list stops here.
                if(districtList == null){
                    return;
                }
                cityConfig.setDistrictList(districtList);
                if (!isRest) {
                    // Uses the same last-match rule as provinces and cities.
                    if (districtId == 0) {  //取默认区县代码
                        for (RegionBean district : districtList) {
                            if (district.getName().contains(cityConfig.getDefaultDistrict())) {
                                districtId = district.getId();
                            }
                        }
                        cityConfig.setDistrictId(districtId);
                    }
                }
                else {
                    // A city without districts leaves the district wheel empty.
                    if (districtList.size() > 0) {
                        districtId = districtList.get(0).getId();
                        cityConfig.setDefaultDistrict(districtList.get(0).getName());
                    }
                    // Runs whether or not the city has districts.
                    cityPickerDialog.initDistricts();
                }
            }
        });
    }


    public void wheel() {
        // Only a missing or empty city list triggers a reload, and it is asynchronous, so the
        // dialog may open before the cities arrive.
        if (cityList == null || cityList.size() == 0) {
            getCityData(false);
        }

        // The dialog and its pick listener are created once and reused on later calls.
        if (cityPickerDialog == null) {
            cityPickerDialog = new CityPickerDialog(mContext, this);
            cityPickerDialog.setOnCityItemClickListener(new CityPickerDialog.OnCityPickListener() {

                @Override
                public void onSelected(RegionBean province, RegionBean city, RegionBean district) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("选择的结果：\n");
                    if (province != null) {
                        sb.append(province.getName() + " " + province.getId() + "\n");
                    }
                    if (city != null) {
                        sb.append(city.getName() + " " + city.getId() + "\n");
                    }
                    if (district != null) {
                        sb.append(district.getName() + " " + district.getId() + "\n");
                    }

                    ILog.x( TAG + "picker : onSelected = " + sb.toString() );

                    String p, c, d;
                    // A city without districts gives a null district.
                    p = province.getName();
                    c = city.getName();
                    d = district == null ? "" : district.getName();

                    StringBuilder shasIndex = new StringBuilder();
                    shasIndex.append("|");
                    // Builds "|" followed by the province, city and district positions joined by
                    // commas, e.g. "|2,0,3". A null district normally yields -1 from indexOf,
                    // giving "|2,0,-1".
                    shasIndex.append(provinceList.indexOf(province));
                    shasIndex.append(",");
                    shasIndex.append(cityList.indexOf(city));
                    shasIndex.append(",");
                    shasIndex.append(districtList.indexOf(district));

                    ILog.x( TAG + "picker : hasIndexAddr = " + shasIndex.toString() );

                    // Stores the pick so later loads start from it; a missing district is stored
                    // as 0.
                    provinceId = province.getId();
                    cityId = city.getId();
                    districtId = district == null ? 0 : district.getId();

                    mCallBackListener.onAddrId(provinceId, cityId, districtId);

                    // Parts are joined by single spaces, so a pick without a district ends in a
                    // space, e.g. "P C ".
                    mCallBackListener.onAddrString(p+" "+c+" "+d, shasIndex.toString());


                }

                @Override
                public void onCancel() {

                }
            });
        }
        cityPickerDialog.show();

        // The config is reapplied after show each time the dialog opens.
        cityPickerDialog.setConfig(cityConfig);
    }


    @Override
    public void provinceChange(int provinceId) {
        this.provinceId = provinceId;
        // isRest true makes the city loader pick the first city, which in turn reloads districts.
        getCityData(true);
    }

    @Override
    public void cityChange(int cityId) {
        this.cityId = cityId;
        // Only the district level reloads; the province and city lists are left as they are.
        getDistrictData(true);
    }

    public interface OnAddrCallBackListener{
        void onAddrId(int prod, int city, int dist);

        void onAddrString(String addr, String indexAddr);
    }
}
