package com.garvifen.mobile.coupon.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * Cash-back terms of a rebate coupon: the rate (a fraction) and the amount.
 */
public class DMRebateExt extends DataModel {

    private double rate;
    private double amount;

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
