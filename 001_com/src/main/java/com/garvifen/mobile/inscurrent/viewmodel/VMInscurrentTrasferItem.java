package com.garvifen.mobile.inscurrent.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

/**
 * One transfer row of the insurance current account, formatted for display.
 */
public class VMInscurrentTrasferItem extends ViewModel {

    private String name;
    private String dealTime;
    private String dealAmount;
    private String cardNoAbbr;
    private String status;
    private String statusLabel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public String getDealAmount() {
        return dealAmount;
    }

    public void setDealAmount(String dealAmount) {
        this.dealAmount = dealAmount;
    }

    public String getCardNoAbbr() {
        return cardNoAbbr;
    }

    public void setCardNoAbbr(String cardNoAbbr) {
        this.cardNoAbbr = cardNoAbbr;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusLabel() {
        return statusLabel;
    }

    public void setStatusLabel(String statusLabel) {
        this.statusLabel = statusLabel;
    }
}
