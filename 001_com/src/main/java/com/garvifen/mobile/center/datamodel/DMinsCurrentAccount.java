/*
 * Stores an account's interest percent, yesterday's interest, total interest, invested total and
 * redemption totals as primitive doubles, each with a direct getter and setter.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

public class DMinsCurrentAccount extends DataModel {

    /**
     * The value is stored as given and nothing here scales it, so whether 3.5 means 3.5 percent
     * depends on the setter's caller. Like every field here it defaults to 0.0, so there is no
     * null state to guard against.
     */
    private double interestPercent;

    private double interestYesterday;

    private double interestSumTotal;

    private double totalInvestAmount;
    /**
     * The redemption total and the pending redemption amount are independent values. Nothing here
     * checks that the pending amount stays within the total, or derives one from the other.
     */
    private double amountRedeemTotal;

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

    public double getInterestPercent() {
        return interestPercent;
    }

    public void setInterestPercent(double interestPercent) {
        this.interestPercent = interestPercent;
    }
}
