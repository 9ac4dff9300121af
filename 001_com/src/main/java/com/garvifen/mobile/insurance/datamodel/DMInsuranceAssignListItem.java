package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * One transferred (redeemed) policy; createDate is epoch milliseconds and status "REDEEM_SUCCESS" once paid out.
 */
public class DMInsuranceAssignListItem extends DataModel {

    private String id;
    private String orderId;
    private String name;
    private String insuranceNo;
    private String remarks;
    private String bankCardNo;
    private String status;
    private double amountRedeem;
    private double amountGain;
    private long createDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInsuranceNo() {
        return insuranceNo;
    }

    public void setInsuranceNo(String insuranceNo) {
        this.insuranceNo = insuranceNo;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getAmountRedeem() {
        return amountRedeem;
    }

    public void setAmountRedeem(double amountRedeem) {
        this.amountRedeem = amountRedeem;
    }

    public double getAmountGain() {
        return amountGain;
    }

    public void setAmountGain(double amountGain) {
        this.amountGain = amountGain;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
