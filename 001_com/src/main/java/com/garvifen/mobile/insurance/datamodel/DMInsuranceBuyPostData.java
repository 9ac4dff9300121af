package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * Result of placing an insurance order: the order id, the payment token and the mobile that gets the SMS code.
 */
public class DMInsuranceBuyPostData extends DataModel {

    private String orderId;
    private String payToken;
    private String mobile;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayToken() {
        return payToken;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
