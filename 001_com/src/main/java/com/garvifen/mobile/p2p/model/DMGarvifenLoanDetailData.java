/*
 * Data model for loan detail: amounts, rates, a duration, repayment method, time values,
 * corporation and invest-rule objects, privileges and an IsCanBuyInfo object. It has no logic;
 * every accessor stores or returns its field unchanged. Many fields are public and also have
 * accessors, so code may set them either way. Corporation, investRule, privileges, timeOpen,
 * status, assignable and isCanBuyInfo are reachable only through their accessors.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.model.DataModel;
import com.garvifen.model.CorporationNewInfo;
import com.garvifen.model.DurationNew;
import com.garvifen.model.InvestRuleNew;
import com.garvifen.model.IsCanBuyInfo;
import com.garvifen.model.PriviLeges;

import java.util.List;

public class DMGarvifenLoanDetailData extends DataModel {

    public String id;
    /**
     * Numeric fields are primitives, so any that are never set read as 0 or 0.0 rather than null.
     */
    public double amount;
    /**
     * A separate string; amount carries no unit of its own.
     */
    public String amountUnit;
    public double balanceAmount;
    /**
     * A DurationNew object, not a number, so it is null until set.
     */
    public DurationNew duration;
    /**
     * Both percentDisplayRate and percentRate below are stored independently; nothing here derives
     * one from the other.
     */
    public double percentDisplayRate;
    public String repayMethodDescription;
    public String title;
    public String loanType;
    public String product;

    public String repayMethod;
    /**
     * timeLeft, serverTime, timeOpen, timeFinished and timeCleared are longs, while timeSettled
     * further down is a string, so it cannot be compared with them without parsing.
     */
    public long timeLeft;
    private CorporationNewInfo corporation;
    private InvestRuleNew investRule;
    public String loanRequestId;
    public String guaranteeDescription;
    public long serverTime;
    public double investPercent;
    /**
     * Typed as PriviLeges, a different element type from the Privilege list in DMGarvifenLoan.
     */
    private List<PriviLeges> privileges;
    public double percentRate;
    private long timeOpen;
    private String status;
    /**
     * Held as a string, not a boolean, and returned as stored.
     */
    private String assignable;
    public long timeFinished;//互联宝或者新手宝的结束日期
    public long timeCleared;//上一期到期兑付时间
    public String timeSettled;//上期结算时间
    public String orderRequestId;//上期交易流水
    /**
     * Only reachable through getIsCanBuyInfo and setIsCanBuyInfo; null until set.
     */
    private IsCanBuyInfo isCanBuyInfo;

    public String getAssignable() {
        return assignable;
    }

    public void setAssignable(String assignable) {
        this.assignable = assignable;
    }

    public long getTimeOpen() {
        return timeOpen;
    }

    public void setTimeOpen(long timeOpen) {
        this.timeOpen = timeOpen;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the public percentRate field, so a direct write to that field is seen here too; the
     * setter does no checking.
     */
    public double getPercentRate() {
        return percentRate;
    }

    public void setPercentRate(double percentRate) {
        this.percentRate = percentRate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DurationNew getDuration() {
        return duration;
    }

    public void setDuration(DurationNew duration) {
        this.duration = duration;
    }

    public String getAmountUnit() {
        return amountUnit;
    }

    public void setAmountUnit(String amountUnit) {
        this.amountUnit = amountUnit;
    }

    public double getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(double balanceAmount) {
        this.balanceAmount = balanceAmount;
    }


    public String getRepayMethod() {
        return repayMethod;
    }

    public void setRepayMethod(String repayMethod) {
        this.repayMethod = repayMethod;
    }

    /**
     * Returns the stored value as is; nothing in this class counts it down.
     */
    public long getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(long timeLeft) {
        this.timeLeft = timeLeft;
    }

    public CorporationNewInfo getCorporation() {
        return corporation;
    }

    public void setCorporation(CorporationNewInfo corporation) {
        this.corporation = corporation;
    }

    public InvestRuleNew getInvestRule() {
        return investRule;
    }

    public void setInvestRule(InvestRuleNew investRule) {
        this.investRule = investRule;
    }

    public String getLoanRequestId() {
        return loanRequestId;
    }

    public void setLoanRequestId(String loanRequestId) {
        this.loanRequestId = loanRequestId;
    }

    public String getLoanType() {
        return loanType;
    }

    public void setLoanType(String loanType) {
        this.loanType = loanType;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getGuaranteeDescription() {
        return guaranteeDescription;
    }

    public void setGuaranteeDescription(String guaranteeDescription) {
        this.guaranteeDescription = guaranteeDescription;
    }

    /**
     * Holds whatever value was last set; nothing here refreshes it.
     */
    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public double getInvestPercent() {
        return investPercent;
    }

    public void setInvestPercent(double investPercent) {
        this.investPercent = investPercent;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in this object.
     */
    public List<PriviLeges> getPrivileges() {
        return privileges;
    }

    public void setPrivileges(List<PriviLeges> privileges) {
        this.privileges = privileges;
    }

    public double getPercentDisplayRate() {
        return percentDisplayRate;
    }

    public void setPercentDisplayRate(double percentDisplayRate) {
        this.percentDisplayRate = percentDisplayRate;
    }

    public String getRepayMethodDescription() {
        return repayMethodDescription;
    }

    public void setRepayMethodDescription(String repayMethodDescription) {
        this.repayMethodDescription = repayMethodDescription;
    }

    public long getTimeFinished() {
        return timeFinished;
    }

    public void setTimeFinished(long timeFinished) {
        this.timeFinished = timeFinished;
    }

    public long getTimeCleared() {
        return timeCleared;
    }

    public void setTimeCleared(long timeCleared) {
        this.timeCleared = timeCleared;
    }

    public String getTimeSettled() {
        return timeSettled;
    }

    public void setTimeSettled(String timeSettled) {
        this.timeSettled = timeSettled;
    }

    public String getOrderRequestId() {
        return orderRequestId;
    }

    public void setOrderRequestId(String orderRequestId) {
        this.orderRequestId = orderRequestId;
    }

    public IsCanBuyInfo getIsCanBuyInfo() {
        return isCanBuyInfo;
    }

    public void setIsCanBuyInfo(IsCanBuyInfo isCanBuyInfo) {
        this.isCanBuyInfo = isCanBuyInfo;
    }

}
