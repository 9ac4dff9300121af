package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * Profit of one fund holding; profitAmount is a decimal number in text.
 */
public class DMfundProfit extends DataModel {

    private String profitAmount;

    public String getProfitAmount() {
        return profitAmount;
    }

    public void setProfitAmount(String profitAmount) {
        this.profitAmount = profitAmount;
    }
}
