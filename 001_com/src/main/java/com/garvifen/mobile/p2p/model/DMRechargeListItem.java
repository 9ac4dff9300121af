package com.garvifen.mobile.p2p.model;

import com.garvifen.base.model.DataModel;

/**
 * One recharge of the user's recharge records.
 */
public class DMRechargeListItem extends DataModel {

    private String rechargeTypeDesc;
    private double amount;
    private long created;
    private String status;

    public String getRechargeTypeDesc() {
        return rechargeTypeDesc;
    }

    public double getAmount() {
        return amount;
    }

    public long getCreated() {
        return created;
    }

    public String getStatus() {
        return status;
    }
}
