/*
 * Mutable holder of three order tallies that extends DataModel and exposes each tally as a plain
 * int getter and setter, with no checks.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;

public class DMAnnuityCount extends DataModel {


    /**
     * Each count is 0 until it is set, so a value that was never filled in looks the same to
     * callers as a real count of zero.
     */
    private int unpaidOrderCounts;
    private int holdingOrderCounts;
    private int dealingOrderCounts;

    public int getUnpaidOrderCounts() {
        return unpaidOrderCounts;
    }

    public void setUnpaidOrderCounts(int unpaidOrderCounts) {
        this.unpaidOrderCounts = unpaidOrderCounts;
    }

    public int getHoldingOrderCounts() {
        return holdingOrderCounts;
    }

    public void setHoldingOrderCounts(int holdingOrderCounts) {
        this.holdingOrderCounts = holdingOrderCounts;
    }

    public int getDealingOrderCounts() {
        return dealingOrderCounts;
    }

    public void setDealingOrderCounts(int dealingOrderCounts) {
        this.dealingOrderCounts = dealingOrderCounts;
    }
}
