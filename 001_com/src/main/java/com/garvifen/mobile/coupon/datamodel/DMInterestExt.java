/*
 * Holds the extra terms of an interest-boost coupon: a numeric rate, interval fields and two
 * duration descriptions. Of these, only durationExtDesc is read in this package; DMCouponTicket
 * appends it to the getRatesTime and INTEREST-branch texts.
 */
package com.garvifen.mobile.coupon.datamodel;

import com.garvifen.base.model.DataModel;

public class DMInterestExt extends DataModel {

    private static final String TAG = "DMInterestExt";

    private double rate;

    private String  intervalMode;

    private String  intervalValue;

    private String  durationDesc;

    /**
     * Inserted as stored after "加息" by DMCouponTicket, so it must already be display text.
     */
    private String  durationExtDesc;

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public String getIntervalMode() {
        return intervalMode;
    }

    public void setIntervalMode(String intervalMode) {
        this.intervalMode = intervalMode;
    }

    public String getIntervalValue() {
        return intervalValue;
    }

    public void setIntervalValue(String intervalValue) {
        this.intervalValue = intervalValue;
    }

    public String getDurationDesc() {
        return durationDesc;
    }

    public void setDurationDesc(String durationDesc) {
        this.durationDesc = durationDesc;
    }

    public String getDurationExtDesc() {
        return durationExtDesc;
    }

    public void setDurationExtDesc(String durationExtDesc) {
        this.durationExtDesc = durationExtDesc;
    }
}
