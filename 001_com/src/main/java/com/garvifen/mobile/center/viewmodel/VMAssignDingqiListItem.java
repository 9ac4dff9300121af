package com.garvifen.mobile.center.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

/**
 * One transferred regular investment row.
 */
public class VMAssignDingqiListItem extends ViewModel {

    private String id;
    private String title;
    private String amountUnit;
    private long settledTime;
    private String status;
    private double transferAmount;
    private double percentDiscount;
    private double leftAmount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmountUnit() {
        return amountUnit;
    }

    public void setAmountUnit(String amountUnit) {
        this.amountUnit = amountUnit;
    }

    public long getSettledTime() {
        return settledTime;
    }

    public void setSettledTime(long settledTime) {
        this.settledTime = settledTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getTransferAmount() {
        return transferAmount;
    }

    public void setTransferAmount(double transferAmount) {
        this.transferAmount = transferAmount;
    }

    public double getPercentDiscount() {
        return percentDiscount;
    }

    public void setPercentDiscount(double percentDiscount) {
        this.percentDiscount = percentDiscount;
    }

    public double getLeftAmount() {
        return leftAmount;
    }

    public void setLeftAmount(double leftAmount) {
        this.leftAmount = leftAmount;
    }
}
