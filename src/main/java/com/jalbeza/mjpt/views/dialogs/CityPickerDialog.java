/*
 * Shows a three-column province, city and district picker. setConfig stores a CityConfig and
 * cascades through initProvinces, initCities and initDistricts. Each step loads a list from the
 * config, shows its names, preselects the entry whose id matches the config and registers this
 * dialog as the change listener. When a picker moves, onValueChanged writes the new id and names
 * back into the config and reports province or city changes to the OnProvinceCityChangeListener
 * given at construction. OK reports the three selected RegionBeans to the OnCityPickListener and
 * cancel reports onCancel. setConfig needs the pickers, so it must run after the dialog has been
 * created.
 */
package com.jalbeza.mjpt.views.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.bean.CityConfig;
import com.jalbeza.mjpt.bean.RegionBean;
import com.jalbeza.mjpt.utils.ILog;
import com.jalbeza.mjpt.views.PickerView;

import java.util.Arrays;
import java.util.List;

public class CityPickerDialog extends BaseDialog implements PickerView.OnValueChangedListener {
    private OnCityPickListener listener;
    private OnProvinceCityChangeListener callback;

    private RelativeLayout titleLayout;
    private TextView cancelView;
    private TextView titleView;
    private TextView okView;
    private PickerView provinceView;
    private PickerView cityView;
    private PickerView districtView;

    /**
     * Source of the region lists and holder of the selected ids and names; onValueChanged writes
     * into it.
     */
    private CityConfig config;

    private List<RegionBean> provinces;
    private List<RegionBean> cities;
    private List<RegionBean> districts;

    /**
     * Indexes of the preselected entries; each init step resets its own index to 0 before
     * searching.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;
    private int districtIndex = 0;

    public CityPickerDialog(Context context, OnProvinceCityChangeListener callback) {
        super(context);
        this.callback = callback;
    }

    public void setOnCityItemClickListener(OnCityPickListener onCityPickListener) {
        listener = onCityPickListener;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
        // Null is rejected with IllegalArgumentException; otherwise the three configured ids are
        // logged and all lists are loaded.
        if (config == null) {
            throw new IllegalArgumentException("please set config first...");
        } else {
            ILog.x("id = " + config.getProvinceId());
            ILog.x("id = " + config.getCityId());
            ILog.x("id = " + config.getDistrictId());
        }

        // Loads all three pickers; provinceView must already exist, so initContent must have run.
        initProvinces();
    }

    @Override
    protected void initContent() {
        setContentView(R.layout.dialog_picker_city);
        provinceView = (PickerView) findViewById(R.id.picker_province);
        cityView = (PickerView) findViewById(R.id.picker_city);
        districtView = (PickerView) findViewById(R.id.picker_district);

        titleLayout = (RelativeLayout) findViewById(R.id.rl_picker_title);
        okView = (TextView) findViewById(R.id.picker_ok);
        titleView = (TextView) findViewById(R.id.picker_title);
        cancelView = (TextView) findViewById(R.id.picker_cancel);

        ILog.x("1 mViewProvince = " + provinceView);
        cancelView.setOnClickListener(this::onCancelClick);
        okView.setOnClickListener(this::onOkClick);
    }

    private void onCancelClick(View view) {
        // No null check here, so setOnCityItemClickListener must be called before the user can
        // cancel or confirm.
        listener.onCancel();
        dismiss();
    }

    private void onOkClick(View view) {
        // The picker values are used as indexes into the lists loaded by the last init call. The
        // lists and the pickers must stay the same length; a city without districts gives null.
        listener.onSelected(provinces.get(provinceView.getValue()),
                cities.get(cityView.getValue()),
                districts.isEmpty() ? null : districts.get(districtView.getValue()));
        dismiss();
    }

    /**
     * The selection index falls back to 0 if no entry matches the configured id. Each level then
     * cascades into the next one.
     */
    public void initProvinces() {
        provinces = config.getProvinceList();
        provinceIndex = 0;
        // Names go into a parallel array, so picker value i maps back to provinces.get(i).
        String[] provinceArray = new String[provinces.size()];
        for (int i = 0; i < provinceArray.length; i++) {
            provinceArray[i] = provinces.get(i).getName();
            // The loop does not stop at a match, so if several entries share the configured id the
            // last one wins.
            if (config.getProvinceId() == provinces.get(i).id) {
                provinceIndex = i;
            }
        }
        ILog.x("provinces = " + Arrays.toString(provinceArray));
        ILog.x("2 mViewProvince = " + provinceView);
        provinceView.setDisplayedValues(provinceArray);
        provinceView.setValue(provinceIndex);
        provinceView.setOnValueChangedListener(this);
        // Each level reloads the next, so cities and districts reflect the config as it is at this
        // moment.
        initCities();
    }

    public void initCities() {
        cities = config.getCityList();
        cityIndex = 0;
        String[] cityArray = new String[cities.size()];
        for (int i = 0; i < cityArray.length; i++) {
            cityArray[i] = cities.get(i).getName();
            if (config.getCityId() == cities.get(i).id) {
                cityIndex = i;
            }
        }
        cityView.setDisplayedValues(cityArray);
        cityView.setValue(cityIndex);
        cityView.setOnValueChangedListener(this);
        initDistricts();
    }

    public void initDistricts() {
        // An empty district list gives an empty picker, and onOkClick then reports a null
        // district.
        districts = config.getDistrictList();
        districtIndex = 0;
        String[] districtArray = new String[districts.size()];
        for (int i = 0; i < districtArray.length; i++) {
            districtArray[i] = districts.get(i).getName();
            if (config.getDistrictId() == districts.get(i).id) {
                districtIndex = i;
            }
        }
        districtView.setDisplayedValues(districtArray);
        districtView.setValue(districtIndex);
        districtView.setOnValueChangedListener(this);
    }

    public interface OnCityPickListener {
        void onSelected(RegionBean province, RegionBean city, RegionBean district);
        void onCancel();
    }

    public interface OnProvinceCityChangeListener {
        void provinceChange(int provinceId);
        void cityChange(int cityId);
    }

    @Override
    public void onValueChanged(PickerView picker, int oldVal, int newVal) {
        // The picker's identity picks the branch; newVal indexes the list last loaded for that
        // picker.
        if (picker == provinceView) {
            config.setProvinceId(provinces.get(newVal).id);
            config.setDefaultProvinceName(provinceView.getContentByCurrValue());
            // Only province and city changes reach the callback; a district change only updates
            // the config.
            callback.provinceChange(provinces.get(newVal).getId());
        } else if (picker == cityView) {
            config.setCityId(cities.get(newVal).id);
            // The names of every level above the changed one are rewritten too, taken from the
            // pickers' current content.
            config.setDefaultProvinceName(provinceView.getContentByCurrValue());
            config.setDefaultCityName(cityView.getContentByCurrValue());
            callback.cityChange(cities.get(newVal).getId());
        } else if (picker == districtView) {
            // The district branch rewrites all three names but does not call the callback.
            config.setDistrictId(districts.get(newVal).id);
            config.setDefaultProvinceName(provinceView.getContentByCurrValue());
            config.setDefaultCityName(cityView.getContentByCurrValue());
            config.setDefaultDistrict(districtView.getContentByCurrValue());
        }
    }
}
