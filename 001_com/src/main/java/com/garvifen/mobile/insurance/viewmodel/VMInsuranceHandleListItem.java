package com.garvifen.mobile.insurance.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

/**
 * One insurance order row being processed, formatted for display; message is the status text.
 */
public class VMInsuranceHandleListItem extends ViewModel {

    private String id;
    private String orderId;
    private String fengInsName;
    private String principal;
    private String createDate;
    private String holdPeriod;
    private String status;
    private String message;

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

    public String getFengInsName() {
        return fengInsName;
    }

    public void setFengInsName(String fengInsName) {
        this.fengInsName = fengInsName;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getHoldPeriod() {
        return holdPeriod;
    }

    public void setHoldPeriod(String holdPeriod) {
        this.holdPeriod = holdPeriod;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
