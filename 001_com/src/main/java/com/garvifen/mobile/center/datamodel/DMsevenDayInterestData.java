/*
 * One point of a daily interest series: a date held as a long and the amount for that date, both
 * defaulting to 0 when unset.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

public class DMsevenDayInterestData extends DataModel {

    private long profitDate;

    private double profitAmount;

    public long getProfitDate() {
        return profitDate;
    }

    public void setProfitDate(long profitDate) {
        this.profitDate = profitDate;
    }

    public double getProfitAmount() {
        return profitAmount;
    }

    public void setProfitAmount(double profitAmount) {
        this.profitAmount = profitAmount;
    }
}
