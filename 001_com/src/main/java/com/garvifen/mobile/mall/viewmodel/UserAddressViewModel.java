package com.garvifen.mobile.mall.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

/**
 * One address row of the address list; izDefault is "0" for the default address, target the id used by the edit and delete requests.
 */
public class UserAddressViewModel extends ViewModel {

    private String id;
    private String izDefault;
    private String target;
    private String consigneeName;
    private String consigneeMobile;
    private String consigneeAddress;
    private String province;
    private String city;
    private String town;
    private String country;
    private String provinceStr;
    private String cityStr;
    private String countyStr;
    private String userId;
    private String consigneeEmail;
    private String alias;

    /**
     * Full address for display: province, city and county names followed by the detail address.
     */
    public String getAddress() {
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{provinceStr, cityStr, countyStr, consigneeAddress}) {
            if (part != null) {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIzDefault() {
        return izDefault;
    }

    public void setIzDefault(String izDefault) {
        this.izDefault = izDefault;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getConsigneeMobile() {
        return consigneeMobile;
    }

    public void setConsigneeMobile(String consigneeMobile) {
        this.consigneeMobile = consigneeMobile;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvinceStr() {
        return provinceStr;
    }

    public void setProvinceStr(String provinceStr) {
        this.provinceStr = provinceStr;
    }

    public String getCityStr() {
        return cityStr;
    }

    public void setCityStr(String cityStr) {
        this.cityStr = cityStr;
    }

    public String getCountyStr() {
        return countyStr;
    }

    public void setCountyStr(String countyStr) {
        this.countyStr = countyStr;
    }

    public String getUserId() {
        return userId;
    }

    public String getConsigneeEmail() {
        return consigneeEmail;
    }

    public String getAlias() {
        return alias;
    }
}
