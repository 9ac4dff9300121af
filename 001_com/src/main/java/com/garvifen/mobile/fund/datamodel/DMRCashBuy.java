/*
 * Wraps a single DMCashBuy payload on top of ObjectErrorDetectableModel; getData returns null
 * until setData runs.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRCashBuy extends ObjectErrorDetectableModel {
    private DMCashBuy data;

    public DMCashBuy getData() {
        return data;
    }

    public void setData(DMCashBuy data) {
        this.data = data;
    }
}
