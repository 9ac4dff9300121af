/*
 * Holds a fund account's asset breakdown for display. It covers daily and total income as
 * preformatted strings, held and buyConfirming amounts as both formatted strings and raw doubles,
 * a cash figure, percentage strings and a profit list. The setters take boxed Doubles so they can
 * receive null. String setters turn null or non-positive input into "0.00". Double setters skip
 * null and keep the previous value, which starts at 0.0. Cash is formatted on each read rather
 * than stored as text.
 */
package com.garvifen.mobile.center.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;
import com.garvifen.mobile.center.datamodel.DMfundProfit;
import com.garvifen.mobile.common.Formatter;

import java.util.List;

public class VMfundAssertInfo extends ViewModel {

    private String dayIncome;
    private String totalIncome;
    private String holdAmount;
    private String holdAmountPercent;
    private double holdAmountDouble;
    /**
     * Raw total set by setTotalAsset. No getter here derives the percentage strings from it; the
     * caller sets them directly.
     */
    private double totalAsset;
    private String buyConfirming;
    private String buyConfirmingPercent;
    private double buyConfirmingDouble;
    private double cashAsset;
    private String cashAssetPercent;
    private String cashAssetString;

    public String getDayIncome() {
        return dayIncome;
    }

    public void setDayIncome(String dayIncome) {
        this.dayIncome = dayIncome;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getHoldAmount() {
        return holdAmount;
    }

    /**
     * Null and non-positive input both give "0.00", so a missing value shows the same as an empty
     * holding.
     */
    public void setHoldAmount(Double value) {
        if (value != null && value > 0) {
            this.holdAmount = Formatter.formatAmountTwoDecimalsPlain(value);
        } else {
            this.holdAmount = "0.00";
        }
    }

    public String getHoldAmountPercent() {
        return holdAmountPercent;
    }

    public void setHoldAmountPercent(String holdAmountPercent) {
        this.holdAmountPercent = holdAmountPercent;
    }

    public double getHoldAmountDouble() {
        return holdAmountDouble;
    }

    /**
     * A null argument leaves the field unchanged rather than resetting it, so a reused instance
     * keeps its earlier number.
     */
    public void setHoldAmountDouble(Double value) {
        if (value != null) {
            this.holdAmountDouble = value;
        }
    }

    public double getTotalAsset() {
        return totalAsset;
    }

    /**
     * Same null rule as setHoldAmountDouble.
     */
    public void setTotalAsset(Double value) {
        if (value != null) {
            this.totalAsset = value;
        }
    }

    public String getBuyConfirming() {
        return buyConfirming;
    }

    /**
     * Same null and non-positive handling as setHoldAmount.
     */
    public void setBuyConfirming(Double value) {
        if (value != null && value > 0) {
            this.buyConfirming = Formatter.formatAmountTwoDecimalsPlain(value);
        } else {
            this.buyConfirming = "0.00";
        }
    }

    public String getBuyConfirmingPercent() {
        return buyConfirmingPercent;
    }

    public void setBuyConfirmingPercent(String buyConfirmingPercent) {
        this.buyConfirmingPercent = buyConfirmingPercent;
    }

    public double getBuyConfirmingDouble() {
        return buyConfirmingDouble;
    }

    /**
     * Null keeps the current value, as in setHoldAmountDouble.
     */
    public void setBuyConfirmingDouble(Double value) {
        if (value != null) {
            this.buyConfirmingDouble = value;
        }
    }

    /**
     * Holds the list passed to setProfitList and stays null until it is set.
     */
    private List<DMfundProfit> profitList;

    public List<DMfundProfit> getProfitList() {
        return profitList;
    }

    public void setProfitList(List<DMfundProfit> profitList) {
        this.profitList = profitList;
    }

    public double getCashAsset() {
        return cashAsset;
    }

    public void setCashAsset(Double cashAsset) {
        this.cashAsset = cashAsset;
    }

    /**
     * Formats the double on every call, so the result follows the latest setCashAsset without a
     * cached string.
     */
    public String getCashAssetString() {
        return Formatter.formatAmountTwoDecimalsPlain(cashAsset);
    }

    public void setCashAssetPercent(String cashAssetPercent) {
        this.cashAssetPercent = cashAssetPercent;
    }

    public String getCashAssetPercent() {
        return cashAssetPercent;
    }
}
