/*
 * Holds one calendar month's figures: the event type and name, a set of per-category amount
 * totals, and the month's item list. Every member is a plain getter or setter with no validation
 * or derived values.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMAssetCalendarMonthData extends DataModel {

    private String eventTypeApp;
    /**
     * Each amount is a primitive double, so a value the source leaves out stays 0.0 and cannot be
     * told apart from a real zero.
     */
    private double investRepayAmount;

    private String eventNameApp;
    /**
     * The invest, insurance, funding, deposit and withdraw totals are separate fields; no field or
     * method sums them.
     */
    private double investAmount;
    private double insInvestAmount;
    private double insRedeemAmount;
    private double fundingInvestAmount;
    private double depositAmount;
    private double withdrawAmount;
    // 零钱宝投资
    private double insCurrentInvestAmount;
    // 零钱宝赎回
    private double insCurrentRedeemAmount;
    // 基金投资
    private double fundPurchaseAmount;
    // 基金认购
    private double fundSubscribeAmount;
    // 基金赎回
    private double fundRedeemAmount;
    // 基金分红
    private double fundDividendAmount;
    // 基金定投
    private double fundBuyPlanAmount;

    // 投资金额
    private double investmentAmount;
    // 投资赎回
    private double redeemAmount;

    /**
     * Uses the same item type as the per-day event group, and is null unless set.
     */
    private List<DMAssetCalendarMonthItem> items;

    /**
     * The event type and name are free strings with no check against a known set of values.
     */
    public String getEventTypeApp() {
        return eventTypeApp;
    }

    public void setEventTypeApp(final String eventTypeApp) {
        this.eventTypeApp = eventTypeApp;
    }

    public String getEventNameApp() {
        return eventNameApp;
    }

    public void setEventNameApp(final String eventNameApp) {
        this.eventNameApp = eventNameApp;
    }

    /**
     * Returns the stored total as is; no getter derives one amount from another.
     */
    public double getInvestRepayAmount() {
        return investRepayAmount;
    }

    public void setInvestRepayAmount(final double investRepayAmount) {
        this.investRepayAmount = investRepayAmount;
    }

    public double getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(final double investAmount) {
        this.investAmount = investAmount;
    }

    /**
     * The insurance invest and redeem totals are kept apart, so a net figure would have to be
     * computed by the caller.
     */
    public double getInsInvestAmount() {
        return insInvestAmount;
    }

    public void setInsInvestAmount(final double insInvestAmount) {
        this.insInvestAmount = insInvestAmount;
    }

    public double getInsRedeemAmount() {
        return insRedeemAmount;
    }

    public void setInsRedeemAmount(final double insRedeemAmount) {
        this.insRedeemAmount = insRedeemAmount;
    }

    public double getFundingInvestAmount() {
        return fundingInvestAmount;
    }

    public void setFundingInvestAmount(final double fundingInvestAmount) {
        this.fundingInvestAmount = fundingInvestAmount;
    }

    public double getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(final double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public double getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(final double withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public double getInsCurrentInvestAmount() {
        return insCurrentInvestAmount;
    }

    public void setInsCurrentInvestAmount(final double insCurrentInvestAmount) {
        this.insCurrentInvestAmount = insCurrentInvestAmount;
    }

    public double getInsCurrentRedeemAmount() {
        return insCurrentRedeemAmount;
    }

    public void setInsCurrentRedeemAmount(final double insCurrentRedeemAmount) {
        this.insCurrentRedeemAmount = insCurrentRedeemAmount;
    }

    /**
     * Fund purchase and fund subscribe are distinct totals, each with its own accessor pair.
     */
    public double getFundPurchaseAmount() {
        return fundPurchaseAmount;
    }

    public void setFundPurchaseAmount(final double fundPurchaseAmount) {
        this.fundPurchaseAmount = fundPurchaseAmount;
    }

    public double getFundSubscribeAmount() {
        return fundSubscribeAmount;
    }

    public void setFundSubscribeAmount(final double fundSubscribeAmount) {
        this.fundSubscribeAmount = fundSubscribeAmount;
    }

    public double getFundRedeemAmount() {
        return fundRedeemAmount;
    }

    public void setFundRedeemAmount(final double fundRedeemAmount) {
        this.fundRedeemAmount = fundRedeemAmount;
    }

    public double getFundDividendAmount() {
        return fundDividendAmount;
    }

    public void setFundDividendAmount(final double fundDividendAmount) {
        this.fundDividendAmount = fundDividendAmount;
    }

    public double getFundBuyPlanAmount() {
        return fundBuyPlanAmount;
    }

    public void setFundBuyPlanAmount(final double fundBuyPlanAmount) {
        this.fundBuyPlanAmount = fundBuyPlanAmount;
    }

    /**
     * investmentAmount and redeemAmount are separate from investAmount and the other category
     * totals and are not kept in step with them.
     */
    public double getInvestmentAmount() {
        return investmentAmount;
    }

    public void setInvestmentAmount(final double investmentAmount) {
        this.investmentAmount = investmentAmount;
    }

    public double getRedeemAmount() {
        return redeemAmount;
    }

    public void setRedeemAmount(final double redeemAmount) {
        this.redeemAmount = redeemAmount;
    }

    public List<DMAssetCalendarMonthItem> getItems() {
        return items;
    }

    /**
     * Stores the caller's list reference without copying it.
     */
    public void setItems(final List<DMAssetCalendarMonthItem> items) {
        this.items = items;
    }

}
