/*
 * Stores per-fund values as a plain mutable holder on top of DataModel, with a getter and setter
 * for each field: amounts, net value, earnings, a seven-day rate, buy and redeem status strings, a
 * category and three flags. Numeric values are boxed Doubles that stay null until set, so readers
 * must check before unboxing. Only the strategy-fund getter turns a missing value into a default.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

public class DMMyFundCenterListItem extends DataModel {
    private Double amount; //总资产
    private Double netValue; //净值
    private Double dayEarning; //日收益
    /**
     * Date, code and name are kept as raw strings; nothing here parses or checks their format.
     */
    private String date;
    private String code;
    private String name;
    private Double totalEarning; //持仓收益
    /**
     * Primitive flags, unlike the Boolean below, default to false and can never be null.
     */
    private boolean  isMoney;
    private Double rateOf7days; //七日年华
    private boolean isEstimating;
    private String buySize; //基金申购状态
    private String redeemSize; //基金赎回状态
    private String category; //基金分类
    /**
     * Boxed so that an unset value stays null; getStrategyFund maps that null to false.
     */
    private Boolean isStrategyFund;

    /**
     * The getter returns a primitive while the setter takes a Boolean, so setStrategyFund(null)
     * followed by this call yields false rather than throwing.
     */
    public boolean getStrategyFund() {
        return isStrategyFund!=null?isStrategyFund.booleanValue():false;
    }

    public void setStrategyFund(Boolean strategyFund) {
        isStrategyFund = strategyFund;
    }
    /**
     * Every Double, String and Boolean field starts out null here.
     */
    public DMMyFundCenterListItem() {}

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

    /**
     * Returns the boxed value as stored, so unboxing it before any set throws a
     * NullPointerException; the other Double getters behave the same way.
     */
    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }
    public Double getNetValue() {
        return netValue;
    }

    public void setNetValue(Double netValue) {
        this.netValue = netValue;
    }

    public Double getDayEarning() {
        return dayEarning;
    }

    public void setDayEarning(Double dayEarning) {
        this.dayEarning = dayEarning;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Double getTotalEarning() {
        return totalEarning;
    }

    public void setTotalEarning(Double totalEarning) {
        this.totalEarning = totalEarning;
    }

    public boolean isMoney() {
        return isMoney;
    }

    public void setIsMoney(boolean isMoney) {
        this.isMoney = isMoney;
    }

    public Double getRateOf7days() {
        return rateOf7days;
    }

    public void setRateOf7days(Double rateOf7days) {
        this.rateOf7days = rateOf7days;
    }

    public boolean isEstimating() {
        return isEstimating;
    }

    public void setIsEstimating(boolean isEstimating) {
        this.isEstimating = isEstimating;
    }

    public String getBuySize() {
        return buySize;
    }

    public void setBuySize(String buySize) {
        this.buySize = buySize;
    }

    public String getRedeemSize() {
        return redeemSize;
    }

    public void setRedeemSize(String redeemSize) {
        this.redeemSize = redeemSize;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }


}
