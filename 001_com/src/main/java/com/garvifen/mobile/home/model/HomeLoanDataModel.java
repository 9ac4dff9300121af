package com.garvifen.mobile.home.model;

import com.garvifen.base.model.DataModel;

/**
 * A loan recommended on the home page.
 */
public class HomeLoanDataModel extends DataModel {

    private String loanid;
    private String productKey;
    private String title1;
    private String title2;
    private int year;
    private int month;
    private int day;
    private int minAmount;
    private double percentRate;
    private double percentRateDisplay;
    private long openTime;
    private String openurl;
    private String status;
    private HomeLoanPrivilegesDataModel privileges;

    public String getLoanid() {
        return loanid;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public double getPercentRate() {
        return percentRate;
    }

    public double getPercentRateDisplay() {
        return percentRateDisplay;
    }

    public long getOpenTime() {
        return openTime;
    }

    public String getOpenurl() {
        return openurl;
    }

    public String getStatus() {
        return status;
    }

    public HomeLoanPrivilegesDataModel getPrivileges() {
        return privileges;
    }
}
