/*
 * Describes a bank card used for regular fund purchases: two logo image strings, bank number and
 * name, card tail digits, trade account, and per-deal and per-day limits with a text description
 * of those limits. Every field is a plain getter and setter pair, with no defaults applied.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

public class DMregularFundCard extends DataModel {


    private String androidBankImg;//银行logo（大）
    private String bankNo;//银行编号
    private String bankImg;//银行logo（小）
    private String bankName;//银行名称
    private String last4;//银行卡尾号
    private String tradeAccount;//交易账号
    /**
     * dealLimit and dayLimit are boxed Double values that are returned exactly as stored, so
     * getDealLimit and getDayLimit can return null. Unboxing either one into a double without
     * checking first throws NullPointerException. This differs from DMtransFundCard, whose share
     * getters replace null with 0.0.
     */
    private Double dealLimit;//每笔限额
    private Double dayLimit;//每日限额
    private String limitingDesc;//限额图文说明

    public String getAndroidBankImg() {
        return androidBankImg;
    }

    public void setAndroidBankImg(String androidBankImg) {
        this.androidBankImg = androidBankImg;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankImg() {
        return bankImg;
    }

    public void setBankImg(String bankImg) {
        this.bankImg = bankImg;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getLast4() {
        return last4;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }

    public String getTradeAccount() {
        return tradeAccount;
    }

    public void setTradeAccount(String tradeAccount) {
        this.tradeAccount = tradeAccount;
    }

    public Double getDealLimit() {
        return dealLimit;
    }

    public void setDealLimit(Double dealLimit) {
        this.dealLimit = dealLimit;
    }

    public Double getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(Double dayLimit) {
        this.dayLimit = dayLimit;
    }

    public String getLimitingDesc() {
        return limitingDesc;
    }

    public void setLimitingDesc(String limitingDesc) {
        this.limitingDesc = limitingDesc;
    }
}
