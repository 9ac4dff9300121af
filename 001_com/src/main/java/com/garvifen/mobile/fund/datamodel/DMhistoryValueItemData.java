/*
 * Holds one point of a fund's value history: a date stored as a long, plus the net value, total
 * net value and daily increase as doubles. Each field has its own plain getter and setter.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

public class DMhistoryValueItemData extends DataModel {

    private static final String TAG = "DMhistoryValueItemData";
    /**
     * The class does not convert this value, so whoever calls setDate decides its unit and epoch.
     */
    private long date;

    private double netValue;
    private double totalNetValue;
    private double dayIncrease;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }



    public double getNetValue() {
        return netValue;
    }

    public void setNetValue(double netValue) {
        this.netValue = netValue;
    }

    public double getTotalNetValue() {
        return totalNetValue;
    }

    public void setTotalNetValue(double totalNetValue) {
        this.totalNetValue = totalNetValue;
    }

    /**
     * Like the other doubles here, an unset field reads as 0.0, so a missing daily increase looks
     * the same as a flat day.
     */
    public double getDayIncrease() {
        return dayIncrease;
    }

    public void setDayIncrease(double dayIncrease) {
        this.dayIncrease = dayIncrease;
    }
}
