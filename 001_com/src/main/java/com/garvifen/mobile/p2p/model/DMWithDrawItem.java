package com.garvifen.mobile.p2p.model;

import com.garvifen.base.model.DataModel;

/**
 * One withdrawal of the user's withdrawal records: amount applied for, fee and amount received.
 */
public class DMWithDrawItem extends DataModel {

    private double applyAmount;
    private double trueAmount;
    private double fee;
    private long createTime;
    private String status;

    public double getApplyAmount() {
        return applyAmount;
    }

    public double getTrueAmount() {
        return trueAmount;
    }

    public double getFee() {
        return fee;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }
}
