/*
 * Plain data holder for a redeem result: two double amounts, an insurance number, two card
 * numbers, a real name and an arrival date kept as an unparsed String. Each accessor reads or
 * writes one field directly, with no validation. Amounts may therefore be zero or negative, and
 * any string may be null.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;

public class DMinsuranceRedeem extends DataModel {

    /**
     * Like redeemPredictAmount, this is held as a binary double, so decimal values such as 0.1 are
     * stored only approximately.
     */
    private double amountRedeem;
    /**
     * A raw String, not a date type; no format is checked or parsed here.
     */
    private String dateOfArrival;
    private String insNo;
    private String redeemCardNo;
    private String realName;
    private String cardNo;
    private double redeemPredictAmount;

    public double getAmountRedeem() {
        return amountRedeem;
    }

    public void setAmountRedeem(double amountRedeem) {
        this.amountRedeem = amountRedeem;
    }

    public String getDateOfArrival() {
        return dateOfArrival;
    }

    public void setDateOfArrival(String dateOfArrival) {
        this.dateOfArrival = dateOfArrival;
    }

    public String getInsNo() {
        return insNo;
    }

    public void setInsNo(String insNo) {
        this.insNo = insNo;
    }

    public String getRedeemCardNo() {
        return redeemCardNo;
    }

    public void setRedeemCardNo(String redeemCardNo) {
        this.redeemCardNo = redeemCardNo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public double getRedeemPredictAmount() {
        return redeemPredictAmount;
    }

    public void setRedeemPredictAmount(double redeemPredictAmount) {
        this.redeemPredictAmount = redeemPredictAmount;
    }
}
