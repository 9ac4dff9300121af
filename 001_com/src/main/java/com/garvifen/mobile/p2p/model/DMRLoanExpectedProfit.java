/*
 * Response wrapper for expected-profit data, which stays null until set, so callers check it
 * before reading the interest values.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRLoanExpectedProfit extends ObjectErrorDetectableModel {

    private DMLoanExpectedProfitData data;

    public DMLoanExpectedProfitData getData() {
        return data;
    }

    public void setData(DMLoanExpectedProfitData data) {
        this.data = data;
    }
}
