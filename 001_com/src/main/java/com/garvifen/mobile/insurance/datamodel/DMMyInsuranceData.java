/*
 * Holds a user's insurance totals as plain doubles: yesterday's interest, cumulative interest, two
 * invested-amount figures, and redeemed and pending-redeem amounts. Getters and setters pass
 * values straight through with no rounding or formatting.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;

public class DMMyInsuranceData extends DataModel {

    /**
     * Primitive doubles, so any field never set reads as 0.0 and cannot be told apart from a real
     * zero.
     */
    private double interestYesterday;
    private double interestSumTotal;
    private double totalInvestAmount;
    /**
     * Kept separately from totalInvestAmount; neither is computed from the other here.
     */
    private double totalInvestAmountValue;

    private double amountRedeemTotal;
    /**
     * Pending and total redeem amounts are independent fields; no sum or difference between them
     * is kept.
     */
    private double amountRedeemPending;

    public double getInterestYesterday() {
        return interestYesterday;
    }

    public void setInterestYesterday(double interestYesterday) {
        this.interestYesterday = interestYesterday;
    }

    public double getInterestSumTotal() {
        return interestSumTotal;
    }

    public void setInterestSumTotal(double interestSumTotal) {
        this.interestSumTotal = interestSumTotal;
    }

    public double getTotalInvestAmount() {
        return totalInvestAmount;
    }

    public void setTotalInvestAmount(double totalInvestAmount) {
        this.totalInvestAmount = totalInvestAmount;
    }

    public double getTotalInvestAmountValue() {
        return totalInvestAmountValue;
    }

    public void setTotalInvestAmountValue(double totalInvestAmountValue) {
        this.totalInvestAmountValue = totalInvestAmountValue;
    }

    public double getAmountRedeemTotal() {
        return amountRedeemTotal;
    }

    public void setAmountRedeemTotal(double amountRedeemTotal) {
        this.amountRedeemTotal = amountRedeemTotal;
    }

    public double getAmountRedeemPending() {
        return amountRedeemPending;
    }

    public void setAmountRedeemPending(double amountRedeemPending) {
        this.amountRedeemPending = amountRedeemPending;
    }
}
