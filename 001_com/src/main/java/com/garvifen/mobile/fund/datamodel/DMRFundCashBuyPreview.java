/*
 * Holds one DMFundCashBuyPreview as its data field on top of ObjectErrorDetectableModel; getData
 * returns null until setData assigns a value.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRFundCashBuyPreview extends ObjectErrorDetectableModel {
    private DMFundCashBuyPreview data;

    public DMFundCashBuyPreview getData() {
        return data;
    }

    public void setData(DMFundCashBuyPreview data) {
        this.data = data;
    }
}
