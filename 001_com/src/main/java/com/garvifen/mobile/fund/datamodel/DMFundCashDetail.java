/*
 * Holds the cash fund summary for the home page: income and asset totals, yesterday's income, the
 * amount still available to buy, two rate series, a detail page link and three status flags. Each
 * accessor passes its field through unchanged, so no value gets a default.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMFundCashDetail extends DataModel {
    /**
     * 首页富有宝展示数据
     */

    private Double totalIncome;
    /**
     * The amounts are boxed Double, so any of them is null when the data lacks it, and unboxing
     * such a value throws NullPointerException.
     */
    private Double totalAmount;
    private Double yesterdayIncoming;
    private Double availableBuyAmount;
    /**
     * Both lists hold DMFundCashRate entries and stay null unless set.
     */
    private List<DMFundCashRate> rateOff7days;  // 富有宝七日利率展示
    private List<DMFundCashRate> earningPer10000List;
    private String h5DetailUrl;
    /**
     * These primitive flags read false when never set, and their accessors drop the is prefix, as
     * in isWithdrawOk() and setWithdrawOk().
     */
    private boolean isWithdrawOk;
    private boolean isDepositOk;
    private boolean isNewUser;
    public boolean isNewUser() {
        return isNewUser;
    }
    public void setNewUser(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }
    public Double getYesterdayIncoming() {
        return yesterdayIncoming;
    }
    public void setYesterdayIncoming(Double yesterdayIncoming) {
        this.yesterdayIncoming = yesterdayIncoming;
    }
    public Double getTotalIncome() {
        return totalIncome;
    }
    public void setTotalIncome(Double totalIncome) {
        this.totalIncome = totalIncome;
    }
    public Double getTotalAmount() {
        return totalAmount;
    }
    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }
    public Double getAvailableBuyAmount() {
        return availableBuyAmount;
    }
    public void setAvailableBuyAmount(Double availableBuyAmount) {
        this.availableBuyAmount = availableBuyAmount;
    }
    public List<DMFundCashRate> getRateOff7days() {
        return rateOff7days;
    }
    public void setRateOff7days(List<DMFundCashRate> rateOff7days) {
        this.rateOff7days = rateOff7days;
    }
    public String getH5DetailUrl() {
        return h5DetailUrl;
    }
    public void setH5DetailUrl(String h5DetailUrl) {
        this.h5DetailUrl = h5DetailUrl;
    }
    public boolean isWithdrawOk() {
        return isWithdrawOk;
    }
    public void setWithdrawOk(boolean isWithdrawOk) {
        this.isWithdrawOk = isWithdrawOk;
    }
    public boolean isDepositOk() {
        return isDepositOk;
    }
    public void setDepositOk(boolean isDepositOk) {
        this.isDepositOk = isDepositOk;
    }
    public List<DMFundCashRate> getEarningPer10000List() {
        return earningPer10000List;
    }
    public void setEarningPer10000List(List<DMFundCashRate> earningPer10000List) {
        this.earningPer10000List = earningPer10000List;
    }


}
