/*
 * Holds the detail of one held policy: order and product ids, the insured person's name and ID
 * number, principal and cover amount, an interest period as two long values, daily and held
 * interest, policy number, two document strings, status, contact fields, and flags for redeem and
 * fee. Getters return fields unchanged and setters overwrite them without checks.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;

public class DMPolicyDetailHoldingData extends DataModel {
    /**
     * Set to the simple class name of this model.
     */
    private static final String TAG = DMPolicyDetailHoldingData.class.getSimpleName();
    /**
     * Raw long with no unit fixed by this class; it is 0 until set.
     */
    private long createDate;
    /**
     * 保障金额
     */
    private double insuranceCapital;
    private String idCard;
    private String name;
    /**
     * No check keeps interestBeginDay at or before interestEndDay; both read 0 until set.
     */
    private long interestBeginDay;
    private long interestEndDay;
    /**
     *       下载保单
     */
    private String downPolicy;
    private String orderId;
    private String insProductId;
    private String fengInsName;
    /**
     * Kept as text, like the lock period in the list item model, not as a count of days.
     */
    private String holdPeriod;
    /**
     * principal and insuranceCapital are separate doubles; neither is derived from the other here.
     */
    private double principal;
    /**
     * Both flags default to false when the record never sets them.
     */
    private boolean redeem;
    private boolean needFee;
    /**
     * interestYesterday and interestHold are stored independently; the held figure is not a
     * running sum kept by this class.
     */
    private double interestYesterday;
    private double interestHold;
    private String insuranceNo;
    /**
     * Kept beside downPolicy; the class stores both strings and ties neither to the other.
     */
    private String insurancePdf;
    /**
     * Free-form string; no allowed values are checked here.
     */
    private String status;
    private String email;
    private String mobile;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getInsProductId() {
        return insProductId;
    }

    public void setInsProductId(String insProductId) {
        this.insProductId = insProductId;
    }

    public String getFengInsName() {
        return fengInsName;
    }

    public void setFengInsName(String fengInsName) {
        this.fengInsName = fengInsName;
    }

    public String getInsuranceNo() {
        return insuranceNo;
    }

    public void setInsuranceNo(String insuranceNo) {
        this.insuranceNo = insuranceNo;
    }

    public double getInterestYesterday() {
        return interestYesterday;
    }

    public void setInterestYesterday(double interestYesterday) {
        this.interestYesterday = interestYesterday;
    }

    public double getInterestHold() {
        return interestHold;
    }

    public void setInterestHold(double interestHold) {
        this.interestHold = interestHold;
    }

    public double getPrincipal() {
        return principal;
    }

    public void setPrincipal(double principal) {
        this.principal = principal;
    }

    public double getInsuranceCapital() {
        return insuranceCapital;
    }

    public void setInsuranceCapital(double insuranceCapital) {
        this.insuranceCapital = insuranceCapital;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getHoldPeriod() {
        return holdPeriod;
    }

    public void setHoldPeriod(String holdPeriod) {
        this.holdPeriod = holdPeriod;
    }

    public long getInterestBeginDay() {
        return interestBeginDay;
    }

    public void setInterestBeginDay(long interestBeginDay) {
        this.interestBeginDay = interestBeginDay;
    }

    public long getInterestEndDay() {
        return interestEndDay;
    }

    public void setInterestEndDay(long interestEndDay) {
        this.interestEndDay = interestEndDay;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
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

    public String getDownPolicy() {
        return downPolicy;
    }

    public void setDownPolicy(String downPolicy) {
        this.downPolicy = downPolicy;
    }

    public String getInsurancePdf() {
        return insurancePdf;
    }

    public void setInsurancePdf(String insurancePdf) {
        this.insurancePdf = insurancePdf;
    }

    /**
     * Returns the stored flag directly; false unless setRedeem(true) was called.
     */
    public boolean isRedeem() {
        return redeem;
    }

    public void setRedeem(boolean redeem) {
        this.redeem = redeem;
    }

    /**
     * Returns false for records where the fee flag was never set.
     */
    public boolean isNeedFee() {
        return needFee;
    }

    public void setNeedFee(boolean needFee) {
        this.needFee = needFee;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
