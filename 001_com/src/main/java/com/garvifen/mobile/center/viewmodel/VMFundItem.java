package com.garvifen.mobile.center.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

/**
 * One fund trade row, formatted for display.
 */
public class VMFundItem extends ViewModel {

    private String name;
    private String amount;
    private String share;
    private String date;
    private String statusDecs;
    private String status;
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatusDecs() {
        return statusDecs;
    }

    public void setStatusDecs(String statusDecs) {
        this.statusDecs = statusDecs;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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
