/*
 * Describes one earnings row: the name and deal time are strings, and the interest and hold amount
 * are boxed Doubles.
 */
package com.garvifen.mobile.inscurrent.datamodel;

import com.garvifen.base.model.DataModel;

public class DMInscurrentEarningItem extends DataModel {

    /** 商品名称 */
    private String name;
    /** 记录日期 */
    private String dealTime;
    /** 记录利息 */
    private Double interest;
    /** 持有金额 */
    private Double holdAmount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    /**
     * This is a Double object, not a primitive, so an unset value reads back as null and not as
     * zero; unboxing it without a check throws.
     */
    public Double getInterest() {
        return interest;
    }

    public void setInterest(Double interest) {
        this.interest = interest;
    }

    public Double getHoldAmount() {
        return holdAmount;
    }

    public void setHoldAmount(Double holdAmount) {
        this.holdAmount = holdAmount;
    }
}
