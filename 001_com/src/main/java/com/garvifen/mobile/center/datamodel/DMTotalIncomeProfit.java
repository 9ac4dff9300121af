/*
 * Holds one profit point: a date as a long and an amount as a double. Both are stored and returned
 * without conversion, so the date's unit is whatever the setter received.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

public class DMTotalIncomeProfit extends DataModel {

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
