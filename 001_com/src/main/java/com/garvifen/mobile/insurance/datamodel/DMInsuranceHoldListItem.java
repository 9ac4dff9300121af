/*
 * Describes one held policy in a list: a display name, an insurance number, an order id, a status
 * and two monetary amounts, each behind a plain getter and setter.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;

public class DMInsuranceHoldListItem extends DataModel {

    private String fengInsName;
    private String insuranceNo;
    /**
     * Both amounts are doubles, so they are 0.0 until set and carry binary rounding, which
     * formatting and sums should allow for.
     */
    private double principal;
    private double insuranceCapital;
    /**
     * The status is a String; PayStatus.fromName could convert such a value, and it returns
     * UNDEFINED for any name it does not know.
     */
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
