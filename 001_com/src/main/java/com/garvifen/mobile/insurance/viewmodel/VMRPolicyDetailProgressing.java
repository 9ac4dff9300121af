/*
 * Holds six plain properties, each sharing its name and type with a field in
 * VMRPolicyDetailHolding, so values can be copied between the two field by field. The getters and
 * setters pass them through unchanged.
 */
package com.garvifen.mobile.insurance.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

public class VMRPolicyDetailProgressing extends ViewModel {

    private static final String TAG = VMRPolicyDetailProgressing.class.getSimpleName();

    private String orderId;
    private String insProductId;
    private String fengInsName;
    /**
     * principal defaults to 0.0 and createDate to 0 until set, and the getters cannot tell those
     * from real values.
     */
    private double principal;
    private long createDate;
    private String holdPeriod;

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
