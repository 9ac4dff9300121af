/*
 * Holds a user's asset breakdown: frozen amount, pending principal and interest, paid interest,
 * current amount and interest, balance, a profit list, a profit year and a current month.
 * Accessors pass values through with no derivation, and none of the amounts is computed from the
 * others.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMUserAssetDetail extends DataModel {

    private static final String TAG = "DMUserAssetDetail";

    /**
     * 冻结金额（提现处理中）
     */
    private double frozenAmount;

    /**
     * 待收本金
     */
    private double unRepayAmount;

    /**
     * 待收利息
     */
    private double unRepayInterest;

    /**
     * 累计已收利息
     */
    private double paidInterest;

    /**
     * 活期金额
     */
    private double regularAmount;
    /**
     * 活期累计利息
     */
    private double regularInterest;

    /**
     * 投资收益数据
     */
    private List<DMProfitList> profitList;

    /**
     * 投资收益数据（年度）
     */
    private String profitYear;

    /**
     * currentMonth is a plain int with no range check, so the setter stores any value, and an
     * unset month reads as 0.
     */
    private int currentMonth;

    /**
     * 账户余额
     */
    private double balance;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(int currentMonth) {
        this.currentMonth = currentMonth;
    }

    public void setFrozenAmount(double frozenAmount) {
        this.frozenAmount = frozenAmount;
    }

    public void setUnRepayAmount(double unRepayAmount) {
        this.unRepayAmount = unRepayAmount;
    }

    public void setUnRepayInterest(double unRepayInterest) {
        this.unRepayInterest = unRepayInterest;
    }

    public void setPaidInterest(double paidInterest) {
        this.paidInterest = paidInterest;
    }

    public void setRegularAmount(double regularAmount) {
        this.regularAmount = regularAmount;
    }

    public void setRegularInterest(double regularInterest) {
        this.regularInterest = regularInterest;
    }

    /**
     * profitYear is kept as a String rather than a number, so callers must parse it before
     * comparing years or doing arithmetic.
     */
    public void setProfitYear(String profitYear) {
        this.profitYear = profitYear;
    }

    public double getFrozenAmount() {
        return frozenAmount;
    }

    public double getUnRepayAmount() {
        return unRepayAmount;
    }

    public double getUnRepayInterest() {
        return unRepayInterest;
    }

    public double getPaidInterest() {
        return paidInterest;
    }

    public double getRegularAmount() {
        return regularAmount;
    }

    public double getRegularInterest() {
        return regularInterest;
    }

    public String getProfitYear() {
        return profitYear;
    }

    /**
     * Returns the same list object passed to setProfitList, or null if none was set; callers that
     * edit it change this model's data too.
     */
    public List<DMProfitList> getProfitList() {
        return profitList;
    }

    public void setProfitList(List<DMProfitList> profitList) {
        this.profitList = profitList;
    }
}
