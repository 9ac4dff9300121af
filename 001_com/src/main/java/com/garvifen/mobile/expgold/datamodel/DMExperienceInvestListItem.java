/*
 * Carries one experience-gold investment record and turns its raw values into display text.
 * Amounts go through two-decimal formatting, millisecond timestamps go through year-month-day date
 * formatting, and null values become placeholders. Setters take raw boxed values, while many
 * getters return formatted strings. A caller that needs a number must use the getters that return
 * Long or the two ...Long getters. The status constants are plain strings, and
 * experienceGoldStatus is held as a plain string too, while investStatus, repaymethod and
 * investSource are DMKeyDesPair objects.
 */
package com.garvifen.mobile.expgold.datamodel;

import com.garvifen.base.model.DataModel;
import com.garvifen.mobile.common.Formatter;

import java.util.Date;

public class DMExperienceInvestListItem extends DataModel {

    /**
     * Possible values for a status string. Nothing in this class checks any field against them.
     */
    public static final String INTEREST_TO_BE_PAID = "INTEREST_TO_BE_PAID";

    public static final String INTEREST_PAYING = "INTEREST_PAYING";

    public static final String INTEREST_PAID = "INTEREST_PAID";

    public static final String INTEREST_UNPAID_OUT_INVEST_PERIOD = "INTEREST_UNPAID_OUT_INVEST_PERIOD";

    public static final String INTEREST_UNPAID_IN_INVEST_PERIOD = "INTEREST_UNPAID_IN_INVEST_PERIOD";

    public static final String INTEREST_EXPIRED = "INTEREST_EXPIRED";

    /**
     * Raw values exactly as set. The getters below format amount, createTime, days and the
     * interest times instead of returning them directly.
     */
    private Double amount;

    private Long createTime;

    private String experienceGoldStatus;

    private String experienceType;

    private String id;

    private String loanType;

    private String obtainSource;

    private Long updateTime;

    private String userId;

    private Long validFrom;

    private Long validTo;

    private Double rate;

    private Integer days;

    private String title;

    private DMKeyDesPair investStatus;

    private DMKeyDesPair repaymethod;

    private DMKeyDesPair investSource;

    private String loanId;

    private Long interestBeginTime;

    private Long interestEndTime;

    /**
     * Returns "--" when no amount was set. Otherwise the Double is first turned into its Java
     * string form before Formatter receives it, so 1500.0 arrives as "1500.0".
     */
    public String getAmount() {
        return amount != null ? Formatter.formatTwoDecimalsString(amount + "") : "--";
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    /**
     * Null gives an empty string. Otherwise createTime is read as epoch milliseconds by
     * java.util.Date and handed to Formatter.formatYmdDate.
     */
    public String getCreateTime() {
        return createTime == null ? "" : Formatter.formatYmdDate(new Date(createTime));
    }

    /**
     * Raw counterpart of getCreateTime. Auto-unboxing the Long throws NullPointerException if
     * createTime was never set, so callers must check before calling.
     */
    public long getCreatTimeLong(){
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getExperienceGoldStatus() {
        return experienceGoldStatus;
    }

    public void setExperienceGoldStatus(String experienceGoldStatus) {
        this.experienceGoldStatus = experienceGoldStatus;
    }

    public String getExperienceType() {
        return experienceType;
    }

    public void setExperienceType(String experienceType) {
        this.experienceType = experienceType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoanType() {
        return loanType;
    }

    public void setLoanType(String loanType) {
        this.loanType = loanType;
    }

    public String getObtainSource() {
        return obtainSource;
    }

    public void setObtainSource(String obtainSource) {
        this.obtainSource = obtainSource;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Long getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(Long validFrom) {
        this.validFrom = validFrom;
    }

    public Long getValidTo() {
        return validTo;
    }

    public void setValidTo(Long validTo) {
        this.validTo = validTo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * An unset rate reads as 8.0 rather than null, so a caller cannot tell a missing rate from a
     * real 8.0.
     */
    public Double getRate() {
        return rate == null ? 8.0d : rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    /**
     * Returns days as text through string concatenation, so 30 becomes "30".
     */
    public String getDays() {
        return days + "";
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public DMKeyDesPair getInvestStatus() {
        return investStatus;
    }

    public void setInvestStatus(DMKeyDesPair investStatus) {
        this.investStatus = investStatus;
    }

    public DMKeyDesPair getRepaymethod() {
        return repaymethod;
    }

    public void setRepaymethod(DMKeyDesPair repaymethod) {
        this.repaymethod = repaymethod;
    }

    public DMKeyDesPair getInvestSource() {
        return investSource;
    }

    public void setInvestSource(DMKeyDesPair investSource) {
        this.investSource = investSource;
    }

    /**
     * Same null-to-empty-string rule as getCreateTime, applied to the interest start timestamp.
     */
    public String getInterestBeginTime() {
        return interestBeginTime == null ? "" : Formatter.formatYmdDate(new Date(interestBeginTime));
    }

    public void setInterestBeginTime(Long interestBeginTime) {
        this.interestBeginTime = interestBeginTime;
    }

    /**
     * Same rule again, applied to the interest end timestamp. getInterestEndTimeLong below gives
     * the unformatted value.
     */
    public String getInterestEndTime() {
        return interestEndTime == null ? "" : Formatter.formatYmdDate(new Date(interestEndTime));
    }

    public void setInterestEndTime(Long interestEndTime) {
        this.interestEndTime = interestEndTime;
    }

    public String getLoanId() {
        return loanId;
    }

    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }

    /**
     * Unboxes interestEndTime. Like getCreatTimeLong, it throws NullPointerException when the
     * field is null.
     */
    public long getInterestEndTimeLong() { return interestEndTime;}
}
