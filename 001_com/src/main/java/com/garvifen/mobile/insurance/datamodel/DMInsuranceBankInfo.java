package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * Limits of a bank card for insurance payment: bank name, per-deal and per-day limits (as text).
 */
public class DMInsuranceBankInfo extends DataModel {

    private String bankName;
    private String dealLimit;
    private String dayLimit;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getDealLimit() {
        return dealLimit;
    }

    public void setDealLimit(String dealLimit) {
        this.dealLimit = dealLimit;
    }

    public String getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(String dayLimit) {
        this.dayLimit = dayLimit;
    }
}
