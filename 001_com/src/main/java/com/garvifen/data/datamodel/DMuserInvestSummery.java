/*
 * Holds aggregated interest amounts and investment counts for the regular, fund, insurance and
 * current-insurance kinds, plus coupon and unread-message counts. Boolean helpers test single
 * values for being positive. isAppInvestNewUser combines four of these helpers into one answer.
 * Every value comes in through setters, so the helpers reflect whatever was last stored.
 */
package com.garvifen.data.datamodel;

import com.garvifen.base.model.DataModel;

public class DMuserInvestSummery extends DataModel {

    private double regularInterest;
    private double fundInterest;
    private double totalInterest;
    private double insInterest;
    private double insCurrentInterest;
    private double insCurrentAmount;
    /**
     * The counts are ints that default to 0, so every count-based check below is false until its
     * setter stores a positive value.
     */
    private int regularInvestCount;
    private int fundInvestCount;
    private int insCurrentInvestCount;
    private int insInvestCount;
    private int availableCouponCount;
    private int unreadMsgCount;
    /**
     * Starts true, so an instance whose setIsFresh is never called reports true.
     */
    private boolean isFresh = true; //是否新用户

    public boolean isFresh() {
        return isFresh;
    }

    public void setIsFresh(boolean isFresh) {
        this.isFresh = isFresh;
    }

    public int getInsInvestCount() {
        return insInvestCount;
    }

    public void setInsInvestCount(int insInvestCount) {
        this.insInvestCount = insInvestCount;
    }

    public void setRegularInterest(double regularInterest) {
        this.regularInterest = regularInterest;
    }

    public void setTotalInterest(double totalInterest) {
        this.totalInterest = totalInterest;
    }

    public void setRegularInvestCount(int regularInvestCount) {
        this.regularInvestCount = regularInvestCount;
    }

    public void setAvailableCouponCount(int availableCouponCount) {
        this.availableCouponCount = availableCouponCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

    public double getRegularInterest() {
        return regularInterest;
    }

    /**
     * Returns the stored total as set; it is not summed from regularInterest, fundInterest or the
     * insurance amounts.
     */
    public double getTotalInterest() {
        return this.totalInterest;
    }

    public int getRegularInvestCount() {
        return regularInvestCount;
    }

    public int getAvailableCouponCount() {
        return availableCouponCount;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }


    public double getInsInterest() {
        return insInterest;
    }

    public void setInsInterest(double insInterest) {
        this.insInterest = insInterest;
    }

    public double getInsCurrentInterest() {
        return insCurrentInterest;
    }

    public void setInsCurrentInterest(double insCurrentInterest) {
        this.insCurrentInterest = insCurrentInterest;
    }

    public int getInsCurrentInvestCount() {
        return insCurrentInvestCount;
    }

    public void setInsCurrentInvestCount(int insCurrentInvestCount) {
        this.insCurrentInvestCount = insCurrentInvestCount;
    }

    public double getInsCurrentAmount() {
        return insCurrentAmount;
    }

    public void setInsCurrentAmount(double insCurrentAmount) {
        this.insCurrentAmount = insCurrentAmount;
    }

    public double getFundInterest() {
        return fundInterest;
    }

    public void setFundInterest(double fundInterest) {
        this.fundInterest = fundInterest;
    }

    public int getFundInvestCount() {
        return fundInvestCount;
    }

    public void setFundInvestCount(int fundInvestCount) {
        this.fundInvestCount = fundInvestCount;
    }

    /**
     * Tests only totalInterest: a total of 0.0 or below gives false, and 0.01 gives true.
     */
    public boolean isHasYestodayComein() {
        return this.totalInterest > 0;
    }

    /**
     * The check is strictly positive, so a count of zero, or a negative count, gives false.
     */
    public boolean isHasAvailableCoupon() {
        return availableCouponCount > 0;
    }

    public boolean isHasUnreadMsgCount() {
        return unreadMsgCount > 0;
    }

    /**
     * True once regularInvestCount is at least 1; a count of 0 gives false. The three checks below
     * follow the same rule for their own counts.
     */
    public boolean isRegularNewUser() {
        return regularInvestCount > 0;
    }

    public boolean isCurrentNewUser() {
        return insCurrentInvestCount > 0;
    }

    public boolean isInsureNewUser() {
        return insInvestCount > 0;
    }

    public boolean isFundNewUser() {
        return fundInvestCount > 0;
    }

    /**
     * A short-circuit AND over current, regular, insurance and fund, so all four counts must be
     * positive. With counts 1, 1, 1 and 0, the fund check decides, and the result is false.
     */
    public boolean isAppInvestNewUser() {
        return isCurrentNewUser() && isRegularNewUser()&& isInsureNewUser() && isFundNewUser();
    }
}
