/*
 * Wraps one DMFundCashRedeemPreview payload on top of ObjectErrorDetectableModel; getData returns
 * exactly what setData stored, null before any set.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRFundCashRedeemPreview extends ObjectErrorDetectableModel {
    private DMFundCashRedeemPreview data;

    public DMFundCashRedeemPreview getData() {
        return data;
    }

    public void setData(DMFundCashRedeemPreview data) {
        this.data = data;
    }
}
