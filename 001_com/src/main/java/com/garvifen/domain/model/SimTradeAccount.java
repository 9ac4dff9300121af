/*
 * Mutable holder for a set of account figures: eleven float fields, one int and one String, each
 * with a plain getter and setter and no logic. Setters store values as given, with no range or
 * sign checks. Numbers never set read as 0 rather than null, so a missing value and a real zero
 * look the same.
 */
package com.garvifen.domain.model;

public class SimTradeAccount {
    /**
     * Nothing here ties the figures together; for example, total_account_value is not recomputed
     * from position_value and cash_balance, so each must be set on its own.
     */
    private float total_account_value;
    private float position_value;
    private float position_gainloss;
    /**
     * Stored as given; the class does not fix whether this is a fraction or a percent, so both
     * 0.25 and 25 are accepted.
     */
    private float position_percent;
    private float total_account_gainloss;
    private float cash_balance;
    private float margin_balance;
    private float cash_buying_power;
    private float margin_buying_power;
    /**
     * account_type and isdeposit are floats, so a code such as 1 comes back as 1.0f.
     */
    private float account_type;
    /**
     * The only int field; when unset it reads as 0.
     */
    private int freetrade_account;
    private float isdeposit;
    /**
     * Kept as a raw String; no parsing or format check happens here.
     */
    private String last_freetrade_date;


    public float getTotal_account_value() {
        return total_account_value;
    }

    public void setTotal_account_value(float total_account_value) {
        this.total_account_value = total_account_value;
    }

    public float getPosition_value() {
        return position_value;
    }

    public void setPosition_value(float position_value) {
        this.position_value = position_value;
    }

    public float getPosition_gainloss() {
        return position_gainloss;
    }

    public void setPosition_gainloss(float position_gainloss) {
        this.position_gainloss = position_gainloss;
    }

    public float getPosition_percent() {
        return position_percent;
    }

    public void setPosition_percent(float position_percent) {
        this.position_percent = position_percent;
    }

    public float getTotal_account_gainloss() {
        return total_account_gainloss;
    }

    public void setTotal_account_gainloss(float total_account_gainloss) {
        this.total_account_gainloss = total_account_gainloss;
    }

    public float getCash_balance() {
        return cash_balance;
    }

    public void setCash_balance(float cash_balance) {
        this.cash_balance = cash_balance;
    }

    public float getMargin_balance() {
        return margin_balance;
    }

    public void setMargin_balance(float margin_balance) {
        this.margin_balance = margin_balance;
    }

    public float getCash_buying_power() {
        return cash_buying_power;
    }

    public void setCash_buying_power(float cash_buying_power) {
        this.cash_buying_power = cash_buying_power;
    }

    public float getMargin_buying_power() {
        return margin_buying_power;
    }

    public void setMargin_buying_power(float margin_buying_power) {
        this.margin_buying_power = margin_buying_power;
    }

    public float getAccount_type() {
        return account_type;
    }

    public void setAccount_type(float account_type) {
        this.account_type = account_type;
    }

    public int getFreetrade_account() {
        return freetrade_account;
    }

    public void setFreetrade_account(int freetrade_account) {
        this.freetrade_account = freetrade_account;
    }

    public float getIsdeposit() {
        return isdeposit;
    }

    public void setIsdeposit(float isdeposit) {
        this.isdeposit = isdeposit;
    }

    public String getLast_freetrade_date() {
        return last_freetrade_date;
    }

    public void setLast_freetrade_date(String last_freetrade_date) {
        this.last_freetrade_date = last_freetrade_date;
    }
}
