package com.garvifen.mobile.insurance.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

/**
 * One transferred (redeemed) policy row, formatted for display.
 */
public class VMInsuranceAssignListItem extends ViewModel {

    private String id;
    private String orderId;
    private String name;
    private String insuranceNo;
    private String remarks;
    private String bankCardNo;
    private String status;
    private String bankTip;
    private String amountRedeem;
    private String amountGain;
    private String createDate;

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

    public String getBankTip() {
        return bankTip;
    }

    public void setBankTip(String bankTip) {
        this.bankTip = bankTip;
    }

    public String getAmountRedeem() {
        return amountRedeem;
    }

    public void setAmountRedeem(String amountRedeem) {
        this.amountRedeem = amountRedeem;
    }

    public String getAmountGain() {
        return amountGain;
    }

    public void setAmountGain(String amountGain) {
        this.amountGain = amountGain;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
