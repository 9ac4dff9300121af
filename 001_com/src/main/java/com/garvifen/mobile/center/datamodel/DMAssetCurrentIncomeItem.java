package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * One daily income of the current product: the profit and its date (epoch milliseconds).
 */
public class DMAssetCurrentIncomeItem extends DataModel {

    private double profit;
    private long profitDate;

    public double getProfit() {
        return profit;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public long getProfitDate() {
        return profitDate;
    }

    public void setProfitDate(long profitDate) {
        this.profitDate = profitDate;
    }
}
