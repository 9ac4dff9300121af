package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * One fund trade record; amount and share are boxed because either may be missing.
 */
public class DMFundFlowItem extends DataModel {

    private String name;
    private Double amount;
    private Double share;
    private String date;
    private String tradingTypeDecs;
    private String statusDecs;
    private String applyId;
    private String tradingDetailType;
    private String tradingType;
    private String dividendTypeDecs;
    private String dividendType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getShare() {
        return share;
    }

    public void setShare(Double share) {
        this.share = share;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTradingTypeDecs() {
        return tradingTypeDecs;
    }

    public void setTradingTypeDecs(String tradingTypeDecs) {
        this.tradingTypeDecs = tradingTypeDecs;
    }

    public String getStatusDecs() {
        return statusDecs;
    }

    public void setStatusDecs(String statusDecs) {
        this.statusDecs = statusDecs;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getTradingDetailType() {
        return tradingDetailType;
    }

    public void setTradingDetailType(String tradingDetailType) {
        this.tradingDetailType = tradingDetailType;
    }

    public String getTradingType() {
        return tradingType;
    }

    public void setTradingType(String tradingType) {
        this.tradingType = tradingType;
    }

    public String getDividendTypeDecs() {
        return dividendTypeDecs;
    }

    public void setDividendTypeDecs(String dividendTypeDecs) {
        this.dividendTypeDecs = dividendTypeDecs;
    }

    public String getDividendType() {
        return dividendType;
    }

    public void setDividendType(String dividendType) {
        this.dividendType = dividendType;
    }
}
