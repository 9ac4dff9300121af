/*
 * Carries one double for each account balance or return that makes up a user's asset breakdown,
 * each read and written through a plain getter and setter. Nothing here adds the parts together,
 * compares them or checks their signs, so no total is available from this class itself. Every
 * field is a primitive double, so an amount that was never set reads as 0.0 instead of null.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

public class DMUserTotalAssets extends DataModel {
    private static final String TAG = "DMUserTotalAssets";

    /**
     * 定期账户 本金
     */
    private double regularAmount;

    /**
     * 定期账户 收益
     */
    private double regularInterest;

    /**
     * 活期账户收益
     */
    private double amount;

    /**
     * 福e宝账户金额
     */
    private double phCurrentAmount;

    /**
     * 活期账户
     */
    private double fundAmount;

    /**
     * 保险账户
     */
    private double insAmount;

    /**
     * 净值借款账户
     */
    private double netLoanAmount;

    /**
     * 现金账户(余额)
     */
    private double availableAmount;

    /**
     * These four fields have no description, but like the documented ones above they pass their
     * values straight through.
     */
    private double experienceGoldAmount;
    /**
     * frozenAmount is kept apart from availableAmount, and nothing here subtracts one from the
     * other. Whether the available figure already excludes frozen funds therefore depends on the
     * values the caller sets.
     */
    private double frozenAmount;

    private double fixedCurrentAmount;
    private double insCurrentAmount;

    public double getFixedCurrentAmount() {
        return fixedCurrentAmount;
    }

    public void setFixedCurrentAmount(double fixedCurrentAmount) {
        this.fixedCurrentAmount = fixedCurrentAmount;
    }

    public double getFrozenAmount() {
        return frozenAmount;
    }

    public void setFrozenAmount(double frozenAmount) {
        this.frozenAmount = frozenAmount;
    }

    public double getNetLoanAmount() {
        return netLoanAmount;
    }

    public void setNetLoanAmount(double netLoanAmount) {
        this.netLoanAmount = netLoanAmount;
    }

    public double getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(double availableAmount) {
        this.availableAmount = availableAmount;
    }

    public double getInsCurrentAmount() {
        return insCurrentAmount;
    }

    public void setInsCurrentAmount(double insCurrentAmount) {
        this.insCurrentAmount = insCurrentAmount;
    }

    public double getFundAmount() {
        return fundAmount;
    }

    public void setFundAmount(double fundAmount) {
        this.fundAmount = fundAmount;
    }

    public double getInsAmount() {
        return insAmount;
    }

    public void setInsAmount(double insAmount) {
        this.insAmount = insAmount;
    }

    public double getRegularInterest() {
        return regularInterest;
    }

    public void setRegularInterest(double regularInterest) {
        this.regularInterest = regularInterest;
    }

    /**
     * These accessors appear out of field order but behave like the rest: the value set is the
     * value returned.
     */
    public void setRegularAmount(double regularAmount) {
        this.regularAmount = regularAmount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getRegularAmount() {
        return regularAmount;
    }

    public double getPhCurrentAmount() {
        return phCurrentAmount;
    }

    public void setPhCurrentAmount(double phCurrentAmount) {
        this.phCurrentAmount = phCurrentAmount;
    }

    public double getAmount() {
        return amount;
    }


    public double getExperienceGoldAmount() {
        return experienceGoldAmount;
    }

    public void setExperienceGoldAmount(double experienceGoldAmount) {
        this.experienceGoldAmount = experienceGoldAmount;
    }
}
