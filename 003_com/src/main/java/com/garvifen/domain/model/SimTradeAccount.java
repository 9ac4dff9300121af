/*
 * Holds the balance figures of a simulated trading account as plain fields, with accessors and no
 * logic. The snake_case names let Gson's default naming match them directly to JSON keys of the
 * same spelling. Several codes and flags are stored as floats or ints rather than enums or
 * booleans, so callers compare them against numbers.
 */
package com.garvifen.domain.model;

public class SimTradeAccount {

    /**
     * The type codes 1 and 2 are held in a float. A test like account_type == 1 works for an exact
     * 1.0.
     */
    private float account_type;  // 1 : Cash；2 : Margin
    private float cash_balance; // Cash balance
    /**
     * The buying power fields and the balances are stored separately, and nothing here keeps them
     * consistent.
     */
    private float cash_buying_power; // 可用现金
    /**
     * This flag is an int, not a boolean, so callers compare it with a number.
     */
    private int freetrade_account; // '是否为现金账户' Inidicate whether the account is under FreeTrade Account Type
    /**
     * This activation flag is a float, so a test against 1 relies on an exact value.
     */
    private float isdeposit; // '是否已激活' Inidicate whether the account is activated
    /**
     * The date is a string in whatever format the source sends.
     */
    private String last_freetrade_date; // '上次购买指数的日期'
    private float margin_balance; // balance in margin account
    private float margin_buying_power; // '可用保证金'
    private float position_gainloss; // '盈亏'
    /**
     * The class does not fix whether this percentage is stored as a fraction or as a whole number.
     */
    private float position_percent; // '仓位百分比'
    private float position_value;
    /**
     * Like position_value, this field has no comment, and the class does not derive it from the
     * other fields.
     */
    private float total_account_gainloss;
    private float total_account_value; // '总资产'

    public float getAccount_type() {
        return account_type;
    }

    public float getCash_balance() {
        return cash_balance;
    }

    public float getCash_buying_power() {
        return cash_buying_power;
    }

    public int getFreetrade_account() {
        return freetrade_account;
    }

    public float getIsdeposit() {
        return isdeposit;
    }

    public String getLast_freetrade_date() {
        return last_freetrade_date;
    }

    public float getMargin_balance() {
        return margin_balance;
    }

    public float getMargin_buying_power() {
        return margin_buying_power;
    }

    public float getPosition_gainloss() {
        return position_gainloss;
    }

    public float getPosition_percent() {
        return position_percent;
    }

    public float getPosition_value() {
        return position_value;
    }

    public float getTotal_account_gainloss() {
        return total_account_gainloss;
    }

    public float getTotal_account_value() {
        return total_account_value;
    }

    public void setAccount_type(float account_type) {
        this.account_type = account_type;
    }

    public void setCash_balance(float cash_balance) {
        this.cash_balance = cash_balance;
    }

    public void setCash_buying_power(float cash_buying_power) {
        this.cash_buying_power = cash_buying_power;
    }

    public void setFreetrade_account(int freetrade_account) {
        this.freetrade_account = freetrade_account;
    }

    public void setIsdeposit(float isdeposit) {
        this.isdeposit = isdeposit;
    }

    public void setLast_freetrade_date(String last_freetrade_date) {
        this.last_freetrade_date = last_freetrade_date;
    }

    public void setMargin_balance(float margin_balance) {
        this.margin_balance = margin_balance;
    }

    public void setMargin_buying_power(float margin_buying_power) {
        this.margin_buying_power = margin_buying_power;
    }

    public void setPosition_gainloss(float position_gainloss) {
        this.position_gainloss = position_gainloss;
    }

    public void setPosition_percent(float position_percent) {
        this.position_percent = position_percent;
    }

    public void setPosition_value(float position_value) {
        this.position_value = position_value;
    }

    public void setTotal_account_gainloss(float total_account_gainloss) {
        this.total_account_gainloss = total_account_gainloss;
    }

    public void setTotal_account_value(float total_account_value) {
        this.total_account_value = total_account_value;
    }
}
