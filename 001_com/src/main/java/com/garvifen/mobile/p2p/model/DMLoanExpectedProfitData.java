/*
 * Holds a loan's expected profit as a numeric loan interest and a coupon interest kept as text.
 */
package com.garvifen.mobile.p2p.model;

import android.text.TextUtils;

import com.garvifen.base.model.DataModel;

public class DMLoanExpectedProfitData extends DataModel {
    private double loanInterest;
    private String couponInterest;

    public double getLoanInterest() {
        return loanInterest;
    }

    public void setLoanInterest(double loanInterest) {
        this.loanInterest = loanInterest;
    }

    public String getCouponInterest() {
        // TextUtils treats null and "" alike, and either one is replaced by "0.00" and stored, so
        // later reads return that same string.
        if (TextUtils.isEmpty(couponInterest)) {
            couponInterest = "0.00";
        }
        return couponInterest;
    }

    public void setCouponInterest(String couponInterest) {
        this.couponInterest = couponInterest;
    }
}
