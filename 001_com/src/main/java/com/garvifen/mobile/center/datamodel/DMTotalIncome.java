/*
 * Holds a user's interest figures by category, each as a double, alongside a total in interest.
 * The total is stored as supplied and never summed from the other fields, so setting a component
 * leaves getInterest unchanged. Unset fields read as 0.0, which cannot be told apart from a real
 * zero.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

public class DMTotalIncome extends DataModel {

    /**
     * 派伦定期利息
     */
    private double netLoanInterest = 0;
    /**
     * 基金利息
     */
    private double fundInterest = 0;

    /**
     * Like every field here, this defaults to 0.0; the explicit = 0 on the two fields above gives
     * the same value.
     */
    private double insCurrentInterest;


    /**
     * 活期利息
     */
    private double regularInterest;

    /**
     * 保险利息
     */
    private double insInterest;

    /**
     * 总利息
     */
    private double interest;

    /**
     * 体验金利息
     */
    private double experienceGoldInterest;
    /**
     * 定期自动复投收益
     */
    private double fixedCurrentInterest;
    /**
     * 派伦活期利息
     */
    private double phCurrentInterest;

    /**
     * The getters and setters below are plain pass-throughs with no rounding, range check or sign
     * check, so negative amounts are kept as given.
     */
    public double getNetLoanInterest() {
        return netLoanInterest;
    }

    public void setNetLoanInterest(double netLoanInterest) {
        this.netLoanInterest = netLoanInterest;
    }

    public double getFundInterest() {
        return fundInterest;
    }

    public void setFundInterest(double fundInterest) {
        this.fundInterest = fundInterest;
    }

    public double getInsCurrentInterest() {
        return insCurrentInterest;
    }

    public void setInsCurrentInterest(double insCurrentInterest) {
        this.insCurrentInterest = insCurrentInterest;
    }

    public double getRegularInterest() {
        return regularInterest;
    }

    public void setRegularInterest(double regularInterest) {
        this.regularInterest = regularInterest;
    }

    public double getInsInterest() {
        return insInterest;
    }

    public void setInsInterest(double insInterest) {
        this.insInterest = insInterest;
    }

    /**
     * Returns the stored total. Summing the category getters instead may give a different figure,
     * and binary doubles make such sums inexact: for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    public double getInterest() {
        return interest;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public double getExperienceGoldInterest() {
        return experienceGoldInterest;
    }

    public void setExperienceGoldInterest(double experienceGoldInterest) {
        this.experienceGoldInterest = experienceGoldInterest;
    }

    public double getFixedCurrentInterest() {
        return fixedCurrentInterest;
    }

    public void setFixedCurrentInterest(double fixedCurrentInterest) {
        this.fixedCurrentInterest = fixedCurrentInterest;
    }

    public double getPhCurrentInterest() {
        return phCurrentInterest;
    }

    public void setPhCurrentInterest(double phCurrentInterest) {
        this.phCurrentInterest = phCurrentInterest;
    }
}
