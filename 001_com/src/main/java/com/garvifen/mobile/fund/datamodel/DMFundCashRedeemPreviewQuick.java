/*
 * Holds the quick redeem limits, a daily limit and a per-deal limit, plus a description text, each
 * passed through its accessors unchanged.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

public class DMFundCashRedeemPreviewQuick extends DataModel {

    /**
     * Boxed, so either limit may be null.
     */
    private Double dayLimit;
    private Double dealLimit;
    private String desc; // 剩余赎回额度
    public Double getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(Double dayLimit) {
        this.dayLimit = dayLimit;
    }

    public Double getDealLimit() {
        return dealLimit;
    }

    public void setDealLimit(Double dealLimit) {
        this.dealLimit = dealLimit;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
    
}
