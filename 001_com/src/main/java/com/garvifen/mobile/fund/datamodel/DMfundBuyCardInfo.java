/*
 * Describes a bank card offered for a fund purchase: bank name and images, last four digits,
 * account numbers, capital channel, card color, limit text, deal and day limits and an audited
 * flag. Most accessors pass values through unchanged, but both limit getters turn a missing limit
 * into 0.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

public class DMfundBuyCardInfo extends DataModel {

    private String bankImg;
    private String bankName;
    private String last4;
    private String tradeAccount;
    /**
     * Both limits are boxed so they can be absent, and their getters map null to 0.
     */
    private Double dealLimit;
    private Double dayLimit;
    private String name;
    private String bankAccount;
    /**
     * tradeAccount and tradingAccount are separate fields with separate accessors, and setting one
     * leaves the other unchanged.
     */
    private String tradingAccount;
    /**
     * Primitive boolean, so it reads false until set; the getter is isCardAudited while the setter
     * is setIsCardAudited.
     */
    private boolean isCardAudited;
    private String capitalMode;//打款渠道
    private String bankCardColor;//银行卡背景颜色
    private String bankNo;//银行卡号
    private String androidBankImg;

    /**
     * 限额描述
     */
    private String limitingDesc;

    public String getAndroidBankImg() {
        return androidBankImg;
    }

    public void setAndroidBankImg(String androidBankImg) {
        this.androidBankImg = androidBankImg;
    }

    public String getLimitingDesc() {
        return limitingDesc;
    }

    public void setLimitingDesc(String limitingDesc) {
        this.limitingDesc = limitingDesc;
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

    /**
     * Returns a primitive double and maps a null dealLimit to 0.0, so callers cannot tell an unset
     * limit from a limit of zero.
     */
    public double getDealLimit() {
        return dealLimit == null ? 0 : dealLimit;
    }

    public void setDealLimit(Double dealLimit) {
        this.dealLimit = dealLimit;
    }

    /**
     * The return type is a boxed Double, yet it is never null here. The ternary mixes int 0 with
     * Double, so dayLimit is unboxed, null maps to 0.0, and the result is boxed again.
     */
    public Double getDayLimit() {
        return dayLimit == null ? 0 : dayLimit;
    }

    public void setDayLimit(Double dayLimit) {
        this.dayLimit = dayLimit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getTradingAccount() {
        return tradingAccount;
    }

    public void setTradingAccount(String tradingAccount) {
        this.tradingAccount = tradingAccount;
    }

    public boolean isCardAudited() {
        return isCardAudited;
    }

    public void setIsCardAudited(boolean cardAudited) {
        isCardAudited = cardAudited;
    }

    public String getCapitalMode() {
        return capitalMode;
    }

    public void setCapitalMode(String capitalMode) {
        this.capitalMode = capitalMode;
    }

    public String getBankCardColor() {
        return bankCardColor;
    }

    public void setBankCardColor(String bankCardColor) {
        this.bankCardColor = bankCardColor;
    }
}
