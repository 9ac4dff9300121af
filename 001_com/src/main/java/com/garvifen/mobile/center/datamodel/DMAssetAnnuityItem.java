package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * One annuity record: product name, insured date (epoch milliseconds) and premium.
 */
public class DMAssetAnnuityItem extends DataModel {

    private String productName;
    private long insuredDate;
    private double premium;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public long getInsuredDate() {
        return insuredDate;
    }

    public void setInsuredDate(long insuredDate) {
        this.insuredDate = insuredDate;
    }

    public double getPremium() {
        return premium;
    }

    public void setPremium(double premium) {
        this.premium = premium;
    }
}
