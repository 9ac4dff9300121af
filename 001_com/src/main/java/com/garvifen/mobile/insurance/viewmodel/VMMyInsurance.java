/*
 * Groups five String summary figures with a list of VMMyInsuranceHeaderItem entries. Each is
 * stored and returned unchanged, and nothing here computes or checks one figure against another.
 */
package com.garvifen.mobile.insurance.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

import java.util.List;

public class VMMyInsurance extends ViewModel {

    private String interestYesterday;
    private String interestSumTotal;
    /**
     * totalInvestAmount and totalInvestAmountValue are separate fields with no link between them,
     * so setting one leaves the other as it was.
     */
    private String totalInvestAmount;
    private String totalInvestAmountValue;
    private String amountRedeemTotal;
    private List<VMMyInsuranceHeaderItem> headers;

    public String getInterestYesterday() {
        return interestYesterday;
    }

    public void setInterestYesterday(String interestYesterday) {
        this.interestYesterday = interestYesterday;
    }

    public String getInterestSumTotal() {
        return interestSumTotal;
    }

    public void setInterestSumTotal(String interestSumTotal) {
        this.interestSumTotal = interestSumTotal;
    }

    public String getTotalInvestAmount() {
        return totalInvestAmount;
    }

    public void setTotalInvestAmount(String totalInvestAmount) {
        this.totalInvestAmount = totalInvestAmount;
    }

    public String getTotalInvestAmountValue() {
        return totalInvestAmountValue;
    }

    public void setTotalInvestAmountValue(String totalInvestAmountValue) {
        this.totalInvestAmountValue = totalInvestAmountValue;
    }

    public String getAmountRedeemTotal() {
        return amountRedeemTotal;
    }

    public void setAmountRedeemTotal(String amountRedeemTotal) {
        this.amountRedeemTotal = amountRedeemTotal;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes through it are seen by
     * every later reader. It is null until setHeaders runs.
     */
    public List<VMMyInsuranceHeaderItem> getHeaders() {
        return headers;
    }

    public void setHeaders(List<VMMyInsuranceHeaderItem> headers) {
        this.headers = headers;
    }
}
