/*
 * Holds account figures as floats, with a few int flags and text fields, each stored and returned
 * unchanged with no computation between them. Fields such as totalValue, holdValue and cashBalance
 * are independent, so nothing here keeps a total equal to the sum of its parts.
 */
package com.garvifen.domain.model;

public class TradeAccount {
    private String activityDescription;
    /**
     * All money amounts are float, which holds about seven significant digits. A value such as
     * 12345678.9 is stored as 12345679.
     */
    private float cashBalance;
    /**
     * The field is freetradeAccount, but its accessors are getFreeTradeAccount and
     * setFreeTradeAccount with a capital T. Bean-style tools that map by accessor name see a
     * property named freeTradeAccount, while tools that map by field see freetradeAccount.
     */
    private int freetradeAccount;
    private String freetradeText;
    private float holdChange;
    private float holdChangeRate;
    private float holdValue;
    /**
     * An int rather than a boolean, read through getIsdeposit. Any int is accepted.
     */
    private int isdeposit;
    /**
     * Kept as text; nothing here parses or checks its format.
     */
    private String lastFreetradeDate;
    private float marginBalance;
    private float totalChange;
    private float totalValue;
    /**
     * A plain int that defaults to 0; setType stores any value.
     */
    private int type;
    private float usableCash;
    private float usableMargin;

    public String getActivityDescription() {
        return activityDescription;
    }

    public float getCashBalance() {
        return cashBalance;
    }

    public int getFreeTradeAccount() {
        return freetradeAccount;
    }

    public String getFreetradeText() {
        return freetradeText;
    }

    public float getHoldChange() {
        return holdChange;
    }

    public float getHoldChangeRate() {
        return holdChangeRate;
    }

    public float getHoldValue() {
        return holdValue;
    }

    public int getIsdeposit() {
        return isdeposit;
    }

    public String getLastFreetradeDate() {
        return lastFreetradeDate;
    }

    public float getMarginBalance() {
        return marginBalance;
    }

    public float getTotalChange() {
        return totalChange;
    }

    public float getTotalValue() {
        return totalValue;
    }

    public int getType() {
        return type;
    }

    public float getUsableCash() {
        return usableCash;
    }

    public float getUsableMargin() {
        return usableMargin;
    }

    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }

    public void setCashBalance(float cashBalance) {
        this.cashBalance = cashBalance;
    }

    public void setFreeTradeAccount(int freetradeAccount) {
        this.freetradeAccount = freetradeAccount;
    }

    public void setFreetradeText(String freetradeText) {
        this.freetradeText = freetradeText;
    }

    public void setHoldChange(float holdChange) {
        this.holdChange = holdChange;
    }

    public void setHoldChangeRate(float holdChangeRate) {
        this.holdChangeRate = holdChangeRate;
    }

    public void setHoldValue(float holdValue) {
        this.holdValue = holdValue;
    }

    public void setIsdeposit(int isdeposit) {
        this.isdeposit = isdeposit;
    }

    public void setLastFreetradeDate(String lastFreetradeDate) {
        this.lastFreetradeDate = lastFreetradeDate;
    }

    public void setMarginBalance(float marginBalance) {
        this.marginBalance = marginBalance;
    }

    public void setTotalChange(float totalChange) {
        this.totalChange = totalChange;
    }

    public void setTotalValue(float totalValue) {
        this.totalValue = totalValue;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsableCash(float usableCash) {
        this.usableCash = usableCash;
    }

    public void setUsableMargin(float usableMargin) {
        this.usableMargin = usableMargin;
    }
}
