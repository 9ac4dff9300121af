/*
 * Describes one experience-gold entry and formats it for display. The amount goes through
 * two-decimal formatting, and createTime, validFrom and validTo become year-month-day dates, with
 * placeholders where the raw value is null. Unlike DMExperienceInvestListItem, the status, type,
 * loan type and source fields here are DMKeyDesPair objects. Among the timestamps, only updateTime
 * is returned raw as a Long.
 */
package com.garvifen.mobile.expgold.datamodel;

import com.garvifen.base.model.DataModel;
import com.garvifen.mobile.common.Formatter;

import java.util.Date;

public class DMExperienceListItem extends DataModel {

    /**
     * String labels for entry states. Nothing in this class reads them or compares them with
     * experienceGoldStatus, which is a DMKeyDesPair here rather than a string.
     */
    public static String NOT_USED = "NOT_USED";

    public static String EXPIRED = "EXPIRED";

    public static String USED = "USED";

    private Double amount;

    private Long createTime;

    private DMKeyDesPair experienceGoldStatus;

    private DMKeyDesPair experienceType;

    private String id;

    private DMKeyDesPair loanType;

    private DMKeyDesPair obtainSource;

    private Long updateTime;

    private String userId;

    private Long validFrom;

    private Long validTo;

    /**
     * An unset amount shows "- -" with a space, unlike the "--" of DMExperienceInvestListItem.
     * Screens that show both kinds of entry therefore render a missing amount differently. A set
     * amount is passed to Formatter as its Java string form, so 200.0 arrives as "200.0".
     */
    public String getAmount() {
        return amount != null ? Formatter.formatTwoDecimalsString(amount + "") : "- -";
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getCreateTime() {
        return createTime != null ? Formatter.formatYmdDate(new Date(createTime)) : "";
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public DMKeyDesPair getExperienceGoldStatus() {
        return experienceGoldStatus;
    }

    public void setExperienceGoldStatus(DMKeyDesPair experienceGoldStatus) {
        this.experienceGoldStatus = experienceGoldStatus;
    }

    public DMKeyDesPair getExperienceType() {
        return experienceType;
    }

    public void setExperienceType(DMKeyDesPair experienceType) {
        this.experienceType = experienceType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DMKeyDesPair getLoanType() {
        return loanType;
    }

    public void setLoanType(DMKeyDesPair loanType) {
        this.loanType = loanType;
    }

    public DMKeyDesPair getObtainSource() {
        return obtainSource;
    }

    public void setObtainSource(DMKeyDesPair obtainSource) {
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

    /**
     * validFrom and validTo both return an empty string when unset. Otherwise each treats the Long
     * as epoch milliseconds for java.util.Date before year-month-day formatting. This class has no
     * getter for the raw value.
     */
    public String getValidFrom() {
        return validFrom == null ? "" : Formatter.formatYmdDate(new Date(validFrom));
    }

    public void setValidFrom(Long validFrom) {
        this.validFrom = validFrom;
    }

    public String getValidTo() {
        return validTo == null ? "": Formatter.formatYmdDate(new Date(validTo));
    }

    public void setValidTo(Long validTo) {
        this.validTo = validTo;
    }

}
