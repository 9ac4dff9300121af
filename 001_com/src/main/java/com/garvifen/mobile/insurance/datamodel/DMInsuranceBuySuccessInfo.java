/*
 * Carries the data returned after a successful purchase: two long timestamps, contact fields, a
 * principal, an insurance number and two message strings. Every member is a plain getter and
 * setter with no conversion or checks.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;

public class DMInsuranceBuySuccessInfo extends DataModel {

    /**
     * Both values are longs, so each is 0 if it is never set, and nothing here converts them to
     * dates.
     */
    private long interestBeginDate;
    private long interestShowDate;
    private String name;
    private String mobile;
    private String email;
    /**
     * The principal is a String here, while DMInsuranceHoldListItem keeps its principal as a
     * double, so callers must parse this one before doing arithmetic.
     */
    private String principal;
    private String insuranceNo;
    /**
     * These remain null until set, so code that displays them needs to handle null.
     */
    private String mobileReminder;
    private String feedbackInfo;

    public long getInterestBeginDate() {
        return interestBeginDate;
    }

    public void setInterestBeginDate(long interestBeginDate) {
        this.interestBeginDate = interestBeginDate;
    }

    public long getInterestShowDate() {
        return interestShowDate;
    }

    public void setInterestShowDate(long interestShowDate) {
        this.interestShowDate = interestShowDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getInsuranceNo() {
        return insuranceNo;
    }

    public void setInsuranceNo(String insuranceNo) {
        this.insuranceNo = insuranceNo;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getMobileReminder() {
        return mobileReminder;
    }

    public void setMobileReminder(String mobileReminder) {
        this.mobileReminder = mobileReminder;
    }

    public String getFeedbackInfo() {
        return feedbackInfo;
    }

    public void setFeedbackInfo(String feedbackInfo) {
        this.feedbackInfo = feedbackInfo;
    }
}
