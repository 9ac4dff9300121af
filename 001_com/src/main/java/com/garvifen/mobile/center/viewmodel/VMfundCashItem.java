package com.garvifen.mobile.center.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

/**
 * One fund cash account row.
 */
public class VMfundCashItem extends ViewModel {

    private String cashTradeType;
    private String cashTradingTypeDecs;
    private String statusDecs;
    private String remarks;
    private String applyId;
    private String date;
    private String amount;

    public String getCashTradeType() {
        return cashTradeType;
    }

    public void setCashTradeType(String cashTradeType) {
        this.cashTradeType = cashTradeType;
    }

    public String getCashTradingTypeDecs() {
        return cashTradingTypeDecs;
    }

    public void setCashTradingTypeDecs(String cashTradingTypeDecs) {
        this.cashTradingTypeDecs = cashTradingTypeDecs;
    }

    public String getStatusDecs() {
        return statusDecs;
    }

    public void setStatusDecs(String statusDecs) {
        this.statusDecs = statusDecs;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
