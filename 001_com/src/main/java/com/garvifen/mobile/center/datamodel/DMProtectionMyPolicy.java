/*
 * Holds one policy's number, name, fare, period, status, status message, order code, detailUrl and
 * nextHref, each stored and returned unchanged through its getter and setter.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

public class DMProtectionMyPolicy extends DataModel {
    private String policyNo;
    private String policyName;
    /**
     * The only boxed field: it reads null until set, and assigning getPolicyFare() to a double, or
     * using it in arithmetic, then throws NullPointerException through unboxing.
     */
    private Double policyFare;
    private String policyPeriod;
    /**
     * policyStatus and policyStatusMsg are set separately, so nothing keeps the message consistent
     * with the status.
     */
    private String policyStatus;
    private String policyStatusMsg;
    /**
     * Named orderCoder, so its accessors are getOrderCoder and setOrderCoder.
     */
    private String orderCoder;
    private String detailUrl;
    private String nextHref;

    public String getPolicyStatusMsg() {
        return policyStatusMsg;
    }

    public void setPolicyStatusMsg(String policyStatusMsg) {
        this.policyStatusMsg = policyStatusMsg;
    }

    public String getNextHref() {
        return nextHref;
    }

    public void setNextHref(String nextHref) {
        this.nextHref = nextHref;
    }

    public String getOrderCoder() {
        return orderCoder;
    }

    public void setOrderCoder(String orderCoder) {
        this.orderCoder = orderCoder;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public Double getPolicyFare() {
        return policyFare;
    }

    public void setPolicyFare(Double policyFare) {
        this.policyFare = policyFare;
    }

    public String getPolicyPeriod() {
        return policyPeriod;
    }

    public void setPolicyPeriod(String policyPeriod) {
        this.policyPeriod = policyPeriod;
    }

    public String getPolicyStatus() {
        return policyStatus;
    }

    public void setPolicyStatus(String policyStatus) {
        this.policyStatus = policyStatus;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
