/*
 * Wraps one DMFundCashDetail payload as data on top of ObjectErrorDetectableModel; it stays null
 * until setData is called.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRCashDetail extends ObjectErrorDetectableModel {
    private DMFundCashDetail data;

    public DMFundCashDetail getData() {
        return data;
    }

    public void setData(DMFundCashDetail data) {
        this.data = data;
    }
}
