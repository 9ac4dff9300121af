package com.garvifen.mobile.center.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

/**
 * One insurance trade row, formatted for display.
 */
public class VMInsuranceTradeItem extends ViewModel {

    private String fengInsName;
    private String interest;
    private String createDate;
    private boolean insType;
    private String status;
    private String amountRedeem;
    private String feeCounter;
    private String principal;

    public String getFengInsName() {
        return fengInsName;
    }

    public void setFengInsName(String fengInsName) {
        this.fengInsName = fengInsName;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public boolean isInsType() {
        return insType;
    }

    public void setInsType(boolean insType) {
        this.insType = insType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAmountRedeem() {
        return amountRedeem;
    }

    public void setAmountRedeem(String amountRedeem) {
        this.amountRedeem = amountRedeem;
    }

    public String getFeeCounter() {
        return feeCounter;
    }

    public void setFeeCounter(String feeCounter) {
        this.feeCounter = feeCounter;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }
}
