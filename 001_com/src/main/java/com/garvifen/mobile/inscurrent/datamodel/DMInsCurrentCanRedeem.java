/*
 * Holds the result of a redeem check as two strings, a status type and a tip, set and read through
 * plain accessors that do no checks.
 */
package com.garvifen.mobile.inscurrent.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * 保险宝是否可赎回
 */
public class DMInsCurrentCanRedeem extends DataModel {
    private String statusType;
    private String tip;

    public String getStatusType() {
        return statusType;
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
