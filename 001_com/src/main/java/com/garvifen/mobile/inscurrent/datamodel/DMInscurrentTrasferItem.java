package com.garvifen.mobile.inscurrent.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * One transfer of the insurance current account; dealTime is epoch milliseconds and may be missing.
 */
public class DMInscurrentTrasferItem extends DataModel {

    private String name;
    private Long dealTime;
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

    public Long getDealTime() {
        return dealTime;
    }

    public void setDealTime(Long dealTime) {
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
