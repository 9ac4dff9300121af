/*
 * Describes one trade record through nine independent fields, doubles such as principal and
 * interest, longs for two dates and an int status, each with a bare getter and setter and no
 * cross-field rules.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

public class DMInsuranceTradeItem extends DataModel{
    private double amountRedeem;
    private String fengInsName;
    private double principal;
    /**
     * Long values defaulting to 0; the code fixes no unit or epoch, so check where the values come
     * from before converting createDate or toAccountDate.
     */
    private long createDate;
    /**
     * A boolean read through getInsType rather than isInsType, so only two kinds can be told apart
     * and an unset value reads as false.
     */
    private boolean insType;
    /**
     * Defaults to 0, so an item whose status was never set cannot be told from one with status 0.
     */
    private int status;
    private double interest;
    private double feeCounter;
    private long toAccountDate;

    public String getFengInsName() {
        return fengInsName;
    }

    public void setFengInsName(String fengInsName) {
        this.fengInsName = fengInsName;
    }

    public double getPrincipal() {
        return principal;
    }

    public void setPrincipal(double principal) {
        this.principal = principal;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public boolean getInsType() {
        return insType;
    }

    public void setInsType(boolean insType) {
        this.insType = insType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getInterest() {
        return interest;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public double getAmountRedeem() {
        return amountRedeem;
    }

    public void setAmountRedeem(double amountRedeem) {
        this.amountRedeem = amountRedeem;
    }

    public double getFeeCounter() {
        return feeCounter;
    }

    public void setFeeCounter(double feeCounter) {
        this.feeCounter = feeCounter;
    }

    public long getToAccountDate() {
        return toAccountDate;
    }

    public void setToAccountDate(long toAccountDate) {
        this.toAccountDate = toAccountDate;
    }
}
