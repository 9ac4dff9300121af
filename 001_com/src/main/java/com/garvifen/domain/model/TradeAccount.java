/*
 * Holds a trading account's figures (assets, profit and loss, cash and margin balances) plus
 * free-trade, activity and deposit details. Each value has a plain getter and setter with no
 * checks or derived values; numeric fields default to 0 and strings to null until set.
 */
package com.garvifen.domain.model;

public class TradeAccount {
    /**
     * All money figures are float, so each keeps only about seven significant digits; a total such
     * as 12345678.9 cannot be held exactly.
     */
    private float totalValue;//总资产
    private float holdValue;//市值
    private float holdChange;//持仓盈亏
    private float holdChangeRate;//持仓盈亏率
    private float totalChange;//累计盈亏
    private float cashBalance;//现金余额
    private float marginBalance;//保证金余额
    private float usableCash;//可用现金
    private float usableMargin;//可用保证金
    /**
     * Stored and returned as a raw int; nothing in this class gives its values a meaning.
     */
    private int type;
    private String freetradeText;
    private String activityDescription;
    /**
     * Kept as a String, not parsed, so its format is whatever the setter receives.
     */
    private String lastFreetradeDate;
    /**
     * Its accessors are named FreeTradeAccount with a capital T while the field is
     * freetradeAccount, so tools that match by property name see freeTradeAccount; rename both
     * sides together.
     */
    private int freetradeAccount;
    public int getIsdeposit() {
        return isdeposit;
    }

    public void setIsdeposit(int isdeposit) {
        this.isdeposit = isdeposit;
    }

    /**
     * Declared after its accessors; field order in Java does not affect access.
     */
    private int isdeposit;


    public String getLastFreetradeDate() {
        return lastFreetradeDate;
    }

    public void setLastFreetradeDate(String lastFreetradeDate) {
        this.lastFreetradeDate = lastFreetradeDate;
    }

    public int getFreeTradeAccount() {
        return freetradeAccount;
    }

    public void setFreeTradeAccount(int freetradeAccount) {
        this.freetradeAccount = freetradeAccount;
    }




    public float getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(float totalValue) {
        this.totalValue = totalValue;
    }

    public float getHoldValue() {
        return holdValue;
    }

    public void setHoldValue(float holdValue) {
        this.holdValue = holdValue;
    }

    public float getHoldChange() {
        return holdChange;
    }

    public void setHoldChange(float holdChange) {
        this.holdChange = holdChange;
    }

    public float getHoldChangeRate() {
        return holdChangeRate;
    }

    public void setHoldChangeRate(float holdChangeRate) {
        this.holdChangeRate = holdChangeRate;
    }

    public float getTotalChange() {
        return totalChange;
    }

    public void setTotalChange(float totalChange) {
        this.totalChange = totalChange;
    }

    public float getCashBalance() {
        return cashBalance;
    }

    public void setCashBalance(float cashBalance) {
        this.cashBalance = cashBalance;
    }

    public float getMarginBalance() {
        return marginBalance;
    }

    public void setMarginBalance(float marginBalance) {
        this.marginBalance = marginBalance;
    }

    public float getUsableCash() {
        return usableCash;
    }

    public void setUsableCash(float usableCash) {
        this.usableCash = usableCash;
    }

    public float getUsableMargin() {
        return usableMargin;
    }

    public void setUsableMargin(float usableMargin) {
        this.usableMargin = usableMargin;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFreetradeText() {
        return freetradeText;
    }

    public void setFreetradeText(String freetradeText) {
        this.freetradeText = freetradeText;
    }

    public String getActivityDescription() {
        return activityDescription;
    }

    /**
     * The parameter name differs from the field, but the value lands in activityDescription.
     */
    public void setActivityDescription(String description) {
        this.activityDescription = description;
    }
}
