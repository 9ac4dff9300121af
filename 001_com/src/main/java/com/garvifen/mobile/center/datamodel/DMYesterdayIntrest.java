/*
 * Groups one day's interest figures for each account type together with a list of
 * DMTotalIncomeProfit entries, all through plain getters and setters. yesterdayInterest is stored
 * separately from the per-account figures, and nothing here sums them. It matches their total only
 * if whoever fills the object sets it that way.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMYesterdayIntrest extends DataModel {

    /**
     * This field lacks the Yesterday suffix the others share, but it is read and written in the
     * same way.
     */
    private double experienceGoldInterest;

    /**
     * All these doubles default to 0.0, so an account with no interest set reads the same as one
     * that earned nothing.
     */
    private double netLoanYesterdayInterest;
    private double insCurrentYesterdayInterest;
    private double fixedCurrentYesterdayInterest;
    private double phCurrentYesterdayInterest;
    private double fundYesterdayInterest;
    private double regularYesterdayInterest;
    private double insYesterdayInterest;
    /**
     * This is not derived from the fields above; setting a per-account figure leaves this value
     * unchanged.
     */
    private double yesterdayInterest;


    /**
     * The list is null until setProfitList runs. The setter stores the given reference, so changes
     * a caller makes to that list afterwards also change what getProfitList returns.
     */
    private List<DMTotalIncomeProfit> profitList;

    public double getNetLoanYesterdayInterest() {
        return netLoanYesterdayInterest;
    }

    public void setNetLoanYesterdayInterest(double netLoanYesterdayInterest) {
        this.netLoanYesterdayInterest = netLoanYesterdayInterest;
    }

    public double getFundYesterdayInterest() {
        return fundYesterdayInterest;
    }

    public void setFundYesterdayInterest(double fundYesterdayInterest) {
        this.fundYesterdayInterest = fundYesterdayInterest;
    }

    public double getInsCurrentYesterdayInterest() {
        return insCurrentYesterdayInterest;
    }

    public void setInsCurrentYesterdayInterest(double insCurrentYesterdayInterest) {
        this.insCurrentYesterdayInterest = insCurrentYesterdayInterest;
    }

    public List<DMTotalIncomeProfit> getProfitList() {
        return profitList;
    }

    public void setProfitList(List<DMTotalIncomeProfit> profitList) {
        this.profitList = profitList;
    }

    public double getRegularYesterdayInterest() {
        return regularYesterdayInterest;
    }

    public void setRegularYesterdayInterest(double regularYesterdayInterest) {
        this.regularYesterdayInterest = regularYesterdayInterest;
    }

    public double getInsYesterdayInterest() {
        return insYesterdayInterest;
    }

    public void setInsYesterdayInterest(double insYesterdayInterest) {
        this.insYesterdayInterest = insYesterdayInterest;
    }

    public double getYesterdayInterest() {
        return yesterdayInterest;
    }

    public void setYesterdayInterest(double yesterdayInterest) {
        this.yesterdayInterest = yesterdayInterest;
    }

    public double getExperienceGoldInterest() {
        return experienceGoldInterest;
    }

    public void setExperienceGoldInterest(double experienceGoldInterest) {
        this.experienceGoldInterest = experienceGoldInterest;
    }

    public double getFixedCurrentYesterdayInterest() {
        return fixedCurrentYesterdayInterest;
    }

    public void setFixedCurrentYesterdayInterest(double fixedCurrentYesterdayInterest) {
        this.fixedCurrentYesterdayInterest = fixedCurrentYesterdayInterest;
    }

    public double getPhCurrentYesterdayInterest() {
        return phCurrentYesterdayInterest;
    }

    public void setPhCurrentYesterdayInterest(double phCurrentYesterdayInterest) {
        this.phCurrentYesterdayInterest = phCurrentYesterdayInterest;
    }
}
