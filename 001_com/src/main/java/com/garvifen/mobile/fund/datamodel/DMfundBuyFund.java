/*
 * Holds a fund's purchase terms: name, code, net value and its date, buy rate, confirm date,
 * minimum and maximum purchase amounts, member discount and status. The numeric getters, except
 * getDiscount, unwrap to primitives and turn a missing value into zero.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

public class DMfundBuyFund extends DataModel {
    private String name; //基金名称
    private String code; //基金代码
    private Double netValue; //基金净值
    /**
     * getNetValueDate returns 0 when this is absent, so a 0 from it means no date was set rather
     * than a real date.
     */
    private Long netValueDate;//净值日期
    private Double buyRate;//基金买入费率
    private String confirmDate;//买入份额的确认日
    private Double minAmount;  //最小申购金额
    private Double maxAmount; //最大申购金额
    private Double discount; //理财会员优惠费率
    private String status;//认购状态

    /**
     * Returns the boxed value unchanged, so unlike the other numeric getters this one can yield
     * null.
     */
    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getNetValue() {
        return netValue == null ? 0 : netValue;
    }

    public void setNetValue(Double netValue) {
        this.netValue = netValue;
    }

    public long getNetValueDate() {
        return netValueDate == null ? 0 : netValueDate;
    }

    public void setNetValueDate(Long netValueDate) {
        this.netValueDate = netValueDate;
    }

    public double getBuyRate() {
        return buyRate == null ? 0 : buyRate;
    }

    public void setBuyRate(Double buyRate) {
        this.buyRate = buyRate;
    }

    public String getConfirmDate() {
        return confirmDate;
    }

    public void setConfirmDate(String confirmDate) {
        this.confirmDate = confirmDate;
    }

    public double getMinAmount() {
        return minAmount == null ? 0 : minAmount;
    }

    public void setMinAmount(Double minAmount) {
        this.minAmount = minAmount;
    }

    /**
     * A missing maximum reads as 0. With both bounds unset, a check such as min <= amount <=
     * getMaxAmount() becomes 0 <= amount <= 0 and rejects any positive amount.
     */
    public double getMaxAmount() {
        return maxAmount == null ? 0 : maxAmount;
    }

    public void setMaxAmount(Double maxAmount) {
        this.maxAmount = maxAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
