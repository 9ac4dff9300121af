package com.garvifen.mobile.mall.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * One saved mailing address of the user: consignee, region codes with their names, detail address and the default flag.
 */
public class AddressDataModel extends DataModel {

    private String id;
    private boolean izDefault;
    private String consigneeName;
    private String consigneeMobile;
    private String consigneeAddress;
    private String provience;
    private String city;
    private String town;
    private String county;
    private String provinceStr;
    private String cityStr;
    private String countyStr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getIzDefault() {
        return izDefault;
    }

    public void setIzDefault(boolean izDefault) {
        this.izDefault = izDefault;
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

    public String getProvience() {
        return provience;
    }

    public void setProvience(String provience) {
        this.provience = provience;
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

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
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
}
