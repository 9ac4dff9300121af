/*
 * Holds a fund account's asset and income figures plus a DMfundProfit list. Each amount is a
 * nullable Double field, but its getter never returns null and falls back to 0 instead.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMfundAssertInfo extends DataModel {

    /**
     * Setters accept null and store it; only the getters apply the 0 fallback. As a result, a
     * value set to null and a real zero look the same to anyone reading through the getters.
     */
    private Double cashAsset;
    private Double totalIncome;
    private Double dayIncome;
    private Double holdAmount;
    private Double fundAsset;
    private Double totalAsset;
    private Double buyConfirming;
    private List<DMfundProfit> profitList;

    /**
     * For example, cashAsset null gives 0.0 and 250.0 gives 250.0. The int literal is widened to
     * double, and the result is boxed on return.
     */
    public Double getCashAsset() {
        return cashAsset != null ? cashAsset : 0;
    }

    public void setCashAsset(Double cashAsset) {
        this.cashAsset = cashAsset;
    }

    public Double getDayIncome() {
        return dayIncome != null ? dayIncome : 0;
    }

    public void setDayIncome(Double dayIncome) {
        this.dayIncome = dayIncome;
    }

    public Double getTotalIncome() {
        return totalIncome != null ? totalIncome : 0;
    }

    public void setTotalIncome(Double totalIncome) {
        this.totalIncome = totalIncome;
    }

    public Double getHoldAmount() {
        return holdAmount != null ? holdAmount : 0;
    }

    public void setHoldAmount(Double holdAmount) {
        this.holdAmount = holdAmount;
    }

    public Double getTotalAsset() {
        return totalAsset != null ? totalAsset : 0;
    }

    public void setTotalAsset(Double totalAsset) {
        this.totalAsset = totalAsset;
    }

    public Double getBuyConfirming() {
        return buyConfirming != null ? buyConfirming : 0;
    }

    public void setBuyConfirming(Double buyConfirming) {
        this.buyConfirming = buyConfirming;
    }

    /**
     * Unlike the amount getters, this has no fallback and returns null when no list was set.
     */
    public List<DMfundProfit> getProfitList() {
        return profitList;
    }

    public void setProfitList(List<DMfundProfit> profitList) {
        this.profitList = profitList;
    }
}
