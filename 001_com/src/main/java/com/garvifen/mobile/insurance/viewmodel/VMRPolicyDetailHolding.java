/*
 * Holds one held policy's detail: identifiers, amounts and interest as doubles, date values as
 * longs, holder contact fields, two boolean flags and a status string. Each property has a plain
 * getter and setter with no derived logic. Unlike VMRPolicyDetailOut, this class turns no status
 * into display text. Primitive fields start at 0, 0.0 or false, and the getters cannot tell those
 * apart from real values.
 */
package com.garvifen.mobile.insurance.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

public class VMRPolicyDetailHolding extends ViewModel {

    private static final String TAG = VMRPolicyDetailHolding.class.getSimpleName();

    private String insProductId;
    private String fengInsName;
    private String insuranceNo;
    /**
     * The four amount fields are doubles, so they carry binary floating-point rounding, and
     * summing or comparing them exactly can be off in the last digits.
     */
    private double interestYesterday;
    private double interestHold;
    private double principal;
    private double insuranceCapital;
    /**
     * createDate, interestBeginDay and interestEndDay are raw longs. Nothing here converts them or
     * checks that the begin value comes before the end value.
     */
    private long createDate;
    private String holdPeriod;
    private long interestBeginDay;
    private long interestEndDay;
    private String name;
    /**
     * name, idCard, mobile and email are stored and returned as given, with no masking or format
     * check in this class.
     */
    private String idCard;
    private String mobile;
    private String email;
    private String insurancePdf;
    private String orderId;
    /**
     * redeem and needFee default to false, so an object filled without them reads false on both
     * flags.
     */
    private boolean redeem;
    private boolean needFee;
    /**
     * downPolicy and insurancePdf are separate String fields, and nothing here ties one to the
     * other.
     */
    private String downPolicy;
    private String status;

    public String getDownPolicy() {
        return downPolicy;
    }

    public void setDownPolicy(String downPolicy) {
        this.downPolicy = downPolicy;
    }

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

    public String getInsurancePdf() {
        return insurancePdf;
    }

    public void setInsurancePdf(String insurancePdf) {
        this.insurancePdf = insurancePdf;
    }

    public boolean isRedeem() {
        return redeem;
    }

    public void setRedeem(boolean redeem) {
        this.redeem = redeem;
    }

    public boolean isNeedFee() {
        return needFee;
    }

    public void setNeedFee(boolean needFee) {
        this.needFee = needFee;
    }

    /**
     * Returns status as stored, including null. Unlike VMRPolicyDetailOut, this class has no label
     * method built on it.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
