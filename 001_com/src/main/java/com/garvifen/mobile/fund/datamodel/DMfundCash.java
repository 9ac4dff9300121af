/*
 * Holds cash balance data: an available amount, a cash discount and a tips text.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

public class DMfundCash extends DataModel {
    private Double availableAmount;
    private Double cashDiscount;
    private String tips;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Never null: a missing amount becomes 0.0 through the ternary's numeric promotion, while
     * getCashDiscount passes a null through.
     */
    public Double getAvailableAmount() {
        return availableAmount == null ? 0 : availableAmount;
    }

    public void setAvailableAmount(Double availableAmount) {
        this.availableAmount = availableAmount;
    }

    public Double getCashDiscount() {
        return cashDiscount;
    }

    public void setCashDiscount(Double cashDiscount) {
        this.cashDiscount = cashDiscount;
    }
}
