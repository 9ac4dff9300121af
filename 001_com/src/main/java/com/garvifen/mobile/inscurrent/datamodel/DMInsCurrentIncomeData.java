/*
 * Carries one income record: a strategy name, a deal time, an interest and a hold amount. The
 * three numbers are stored as plain ints.
 */
package com.garvifen.mobile.inscurrent.datamodel;

import com.garvifen.base.model.DataModel;

public class DMInsCurrentIncomeData extends DataModel {
    /**
     * 策略名称
     */
    private String name;
    /**
     * 截止日期
     */
    private int dealTime;
    /**
     * 昨日收益
     */
    private int interest;
    /**
     * 昨日余额
     */
    private int holdAmount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDealTime() {
        return dealTime;
    }

    public void setDealTime(int dealTime) {
        this.dealTime = dealTime;
    }

    /**
     * Returns the raw int exactly as set; no scaling, rounding or unit conversion happens here.
     */
    public int getInterest() {
        return interest;
    }

    public void setInterest(int interest) {
        this.interest = interest;
    }

    public int getHoldAmount() {
        return holdAmount;
    }

    public void setHoldAmount(int holdAmount) {
        this.holdAmount = holdAmount;
    }
}
