package com.garvifen.mobile.inscurrent.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * One held insurance current-account product of the redeem picker.
 */
public class DMRedeem extends DataModel {

    private String productId;
    private String name;
    private double amount;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
