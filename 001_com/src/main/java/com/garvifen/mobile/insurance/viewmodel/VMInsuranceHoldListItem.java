/*
 * Carries one held-policy list entry as six String properties. Each has a plain getter/setter pair
 * with no parsing, checks or derived values, so every field stays null until it is set.
 */
package com.garvifen.mobile.insurance.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

public class VMInsuranceHoldListItem extends ViewModel {

    private String fengInsName;
    private String insuranceNo;
    /**
     * Unlike VMRPolicyDetailHolding, principal and insuranceCapital are Strings here, so an amount
     * must already be text when it is passed to the setter.
     */
    private String principal;
    private String insuranceCapital;
    private String status;
    private String orderId;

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

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getInsuranceCapital() {
        return insuranceCapital;
    }

    public void setInsuranceCapital(String insuranceCapital) {
        this.insuranceCapital = insuranceCapital;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
