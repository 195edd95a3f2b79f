/*
 * Holds one region picker's selection as three ids, three default names and the province, city and
 * district candidate lists. Instances come from Builder.build, because the constructor is private.
 * A new instance has every id at 0, the names set by their field initializers and all three lists
 * null. The getters and setters do no checking or copying, so a caller sets the lists before
 * anything reads them.
 */
package com.jalbeza.mjpt.bean;

import java.util.List;

/**
 * 描述：  省市区选择配置。id 为 0 时按默认名称选中；默认名称不为 null，
 * AddrSelectUtils 用 contains 比较它们。
 */
public class CityConfig {

    /**
     * All three ids are 0 until a setter runs.
     */
    private int provinceId;
    private int cityId;
    private int districtId;
    private String defaultProvinceName = "广东省";
    private String defaultCityName = "深圳市";
    private String defaultDistrict = "福田区";
    /**
     * The lists start null and nothing in this class fills them.
     */
    private List<RegionBean> provinceList;
    private List<RegionBean> cityList;
    private List<RegionBean> districtList;

    private CityConfig() {
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    /**
     * No null check is made here; callers must keep each default name non-null.
     */
    public void setDefaultProvinceName(String defaultProvinceName) {
        this.defaultProvinceName = defaultProvinceName;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public void setDefaultCityName(String defaultCityName) {
        this.defaultCityName = defaultCityName;
    }

    public String getDefaultDistrict() {
        return defaultDistrict;
    }

    public void setDefaultDistrict(String defaultDistrict) {
        this.defaultDistrict = defaultDistrict;
    }

    public List<RegionBean> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<RegionBean> provinceList) {
        this.provinceList = provinceList;
    }

    public List<RegionBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<RegionBean> cityList) {
        this.cityList = cityList;
    }

    public List<RegionBean> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<RegionBean> districtList) {
        this.districtList = districtList;
    }

    /**
     * 构建默认配置（深圳市，未选中任何 id）
     */
    public static class Builder {

        /**
         * Each call returns a new instance, so two built configs never share ids or lists; the
         * Builder itself holds no settings.
         */
        public CityConfig build() {
            return new CityConfig();
        }
    }
}
