/*
 * Holds the figures for an insCurrent account screen: yesterday's interest, total interest, total
 * invested, total redeemed and pending redemption. Each figure has three parts that are set
 * separately: a display string formatted from a double, a percentage string passed in ready-made,
 * and the raw double. The string setters format only positive values and store "0.00" for zero or
 * negative input. The string and the raw double are never derived from each other, so they match
 * only if callers pass the same number to both.
 */
package com.garvifen.mobile.center.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;
import com.garvifen.mobile.common.Formatter;

public class VMinsCurrentAccount extends ViewModel {
       //昨日收益
       private String interestYesterday;
       /**
        * Percentage strings like this one are stored as passed, with no formatting or range check.
        */
       private String interestYesterdayPercent;
       /**
        * Set only through setInterestYesterdayDouble; setInterestYesterday does not update it.
        */
       private double interestYesterdayDouble;
       //累计收益
       private String interestSumTotal;
       private String interestSumTotalPercent;
        private double interestSumTotalDouble;
        //投资总额
        private String totalInvestAmount;
        private String totalInvestAmountPercent;
        private double totalInvestAmountDouble;

        private String amountRedeemTotal; //总取现
        private String amountRedeemTotalPercent;
        private double amountRedeemTotalDouble;

        private String amountRedeemPending; // 待获取
        private String amountRedeemPendingPercent;
        private double amountRedeemPendingDouble;

    public String getInterestYesterday() {
        return interestYesterday;
    }

    /**
     * A positive value is formatted, and zero or negative stores "0.00". For example, -1 and 0
     * both give "0.00".
     */
    public void setInterestYesterday(double value) {
        if (value > 0 ) {
            this.interestYesterday = Formatter.formatAmountTwoDecimalsPlain(value);
        }else{
            this.interestYesterday = "0.00";
        }
    }

    public String getInterestYesterdayPercent() {
        return interestYesterdayPercent;
    }

    public void setInterestYesterdayPercent(String interestYesterdayPercent) {
        this.interestYesterdayPercent = interestYesterdayPercent;
    }

    public double getInterestYesterdayDouble() {
        return interestYesterdayDouble;
    }

    /**
     * Independent of setInterestYesterday; callers must set both to keep the screen consistent.
     */
    public void setInterestYesterdayDouble(double interestYesterdayDouble) {
        this.interestYesterdayDouble = interestYesterdayDouble;
    }

    public String getInterestSumTotal() {

        return interestSumTotal;
    }

    /**
     * Same rule as setInterestYesterday: only positive values are formatted, and anything else
     * stores "0.00".
     */
    public void setInterestSumTotal(double value) {
        if (value > 0 ){
            this.interestSumTotal = Formatter.formatAmountTwoDecimalsPlain(value);
        }else{
            this.interestSumTotal = "0.00";
        }
    }

    public String getInterestSumTotalPercent() {
        return interestSumTotalPercent;
    }

    public void setInterestSumTotalPercent(String interestSumTotalPercent) {
        this.interestSumTotalPercent = interestSumTotalPercent;
    }

    public double getInterestSumTotalDouble() {
        return interestSumTotalDouble;
    }

    /**
     * Not derived from the string field; it is set on its own.
     */
    public void setInterestSumTotalDouble(double interestSumTotalDouble) {
        this.interestSumTotalDouble = interestSumTotalDouble;
    }

    public String getTotalInvestAmount() {
        return totalInvestAmount;
    }

    /**
     * Only a positive total is formatted; zero or negative stores "0.00".
     */
    public void setTotalInvestAmount(double value) {
        if (value > 0) {
            this.totalInvestAmount = Formatter.formatAmountTwoDecimalsPlain(value);
        }else {
            this.totalInvestAmount = "0.00";
        }
    }

    public String getTotalInvestAmountPercent() {
        return totalInvestAmountPercent;
    }

    public void setTotalInvestAmountPercent(String totalInvestAmountPercent) {
        this.totalInvestAmountPercent = totalInvestAmountPercent;
    }

    public double getTotalInvestAmountDouble() {
        return totalInvestAmountDouble;
    }

    public void setTotalInvestAmountDouble(double totalInvestAmountDouble) {
        this.totalInvestAmountDouble = totalInvestAmountDouble;
    }

    public String getAmountRedeemTotal() {
        return amountRedeemTotal;
    }

    /**
     * Zero or negative redemption totals store "0.00"; positive values go through the formatter.
     */
    public void setAmountRedeemTotal(double value) {
        if (value > 0) {
            this.amountRedeemTotal = Formatter.formatAmountTwoDecimalsPlain(value);
        }else{
            this.amountRedeemTotal = "0.00";
        }
    }

    public String getAmountRedeemTotalPercent() {
        return amountRedeemTotalPercent;
    }

    public void setAmountRedeemTotalPercent(String amountRedeemTotalPercent) {
        this.amountRedeemTotalPercent = amountRedeemTotalPercent;
    }

    public double getAmountRedeemTotalDouble() {
        return amountRedeemTotalDouble;
    }

    /**
     * Stored raw exactly as given, with no clamping, unlike the string setter.
     */
    public void setAmountRedeemTotalDouble(double amountRedeemTotalDouble) {
        this.amountRedeemTotalDouble = amountRedeemTotalDouble;
    }

    public String getAmountRedeemPending() {
        return amountRedeemPending;
    }

    /**
     * Same clamp to "0.00" for zero or negative input as the other string setters in this class.
     */
    public void setAmountRedeemPending(double value) {
        if (value > 0) {
            this.amountRedeemPending = Formatter.formatAmountTwoDecimalsPlain(value);
        }else{
            this.amountRedeemPending = "0.00";
        }
    }

    public String getAmountRedeemPendingPercent() {
        return amountRedeemPendingPercent;
    }

    public void setAmountRedeemPendingPercent(String amountRedeemPendingPercent) {
        this.amountRedeemPendingPercent = amountRedeemPendingPercent;
    }

    public double getAmountRedeemPendingDouble() {
        return amountRedeemPendingDouble;
    }

    /**
     * Kept separate from the formatted amountRedeemPending, so a negative value stays here while
     * the string shows "0.00".
     */
    public void setAmountRedeemPendingDouble(double amountRedeemPendingDouble) {
        this.amountRedeemPendingDouble = amountRedeemPendingDouble;
    }
}
