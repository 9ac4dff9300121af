package com.garvifen.model;

import java.io.Serializable;

/**
 * One shipping address of the user: region codes and names, the address, the consignee and
 * whether it is the default one.
 */
public class UserAddressItem implements Serializable {

    private String id;
    private boolean izDefault;
    private String provience;
    private String city;
    private String county;
    private String town;
    private String provinceStr;
    private String cityStr;
    private String countyStr;
    private String consigneeAddress;
    private String consigneeMobile;
    private String consigneeName;

    public String getId() {
        return id;
    }

    public boolean isIzDefault() {
        return izDefault;
    }

    public String getProvience() {
        return provience;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getTown() {
        return town;
    }

    public String getProvinceStr() {
        return provinceStr;
    }

    public String getCityStr() {
        return cityStr;
    }

    public String getCountyStr() {
        return countyStr;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public String getConsigneeMobile() {
        return consigneeMobile;
    }

    public String getConsigneeName() {
        return consigneeName;
    }
}
