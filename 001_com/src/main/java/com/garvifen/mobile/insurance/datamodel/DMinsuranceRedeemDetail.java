/*
 * Plain data holder for one redeem detail: order and record ids, two insurance names, three double
 * amounts, the redeem card number, a mobile number and two display texts. The accessors read and
 * write fields directly, with no checks. getInsuranceTitle is the one derived value; it builds a
 * display title from the two name fields.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;

public class DMinsuranceRedeemDetail extends DataModel {

    private String orderId;
    private String id;
    private String fengInsName;
    private String insName;
    /**
     * insCapital, serviceFee and redeemAbleAmount are binary doubles, so decimal amounts are
     * approximate and nothing here keeps them non-negative.
     */
    private double insCapital;
    private double serviceFee;
    private double redeemAbleAmount;
    private String redeemCardNo;
    private String mobileNo;
    private String tips;
    private String reminder;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFengInsName() {
        return fengInsName;
    }

    public void setFengInsName(String fengInsName) {
        this.fengInsName = fengInsName;
    }

    public String getInsName() {
        return insName;
    }

    public void setInsName(String insName) {
        this.insName = insName;
    }

    public double getInsCapital() {
        return insCapital;
    }

    public void setInsCapital(double insCapital) {
        this.insCapital = insCapital;
    }

    public double getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public double getRedeemAbleAmount() {
        return redeemAbleAmount;
    }

    public void setRedeemAbleAmount(double redeemAbleAmount) {
        this.redeemAbleAmount = redeemAbleAmount;
    }

    public String getRedeemCardNo() {
        return redeemCardNo;
    }

    public void setRedeemCardNo(String redeemCardNo) {
        this.redeemCardNo = redeemCardNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    /**
     * Joins the two names with a pipe and no spaces: fengInsName "A" and insName "B" give "A|B".
     * Java string concatenation turns a null field into the text "null", so an unset insName gives
     * "A|null" instead of throwing.
     */
    public String getInsuranceTitle() {
        return getFengInsName() + "|" + getInsName();
    }
}
