/*
 * Holds one entry of a fund's dividend history: two dates kept as plain strings and the dividend
 * amount as a double, each read and written through its own getter and setter.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

public class DMhistoryDividendItemData extends DataModel {

    private static final String TAG = "DMhistoryDividendItemData";

    //分红日期
    private String recordDate;

    //除息日期
    private String dividendDate;

    //分红金额
    private double dividendValue;

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public String getDividendDate() {
        return dividendDate;
    }

    public void setDividendDate(String dividendDate) {
        this.dividendDate = dividendDate;
    }

    /**
     * An amount that was never set reads as 0.0, the primitive default, so it cannot be told apart
     * from a real zero dividend.
     */
    public double getDividendValue() {
        return dividendValue;
    }

    public void setDividendValue(double dividendValue) {
        this.dividendValue = dividendValue;
    }
}
