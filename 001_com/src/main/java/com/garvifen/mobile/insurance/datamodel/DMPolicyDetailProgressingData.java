/*
 * Holds an order still in progress: order and product ids, product name, holding period text,
 * principal and creation time. Its fields match a subset of DMPolicyDetailHoldingData in name and
 * type, but it carries no policy number, interest or status.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;

public class DMPolicyDetailProgressingData extends DataModel {
    private static final String TAG = DMPolicyDetailProgressingData.class.getSimpleName();
    private String orderId;
    private String insProductId;
    private String fengInsName;
    private String holdPeriod;
    /**
     * Primitive double, so it reads 0.0 until set.
     */
    private double principal;

    /**
     * Raw long that reads 0 until set; no unit is fixed here.
     */
    private long createDate;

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

    public String getHoldPeriod() {
        return holdPeriod;
    }

    public void setHoldPeriod(String holdPeriod) {
        this.holdPeriod = holdPeriod;
    }

}
