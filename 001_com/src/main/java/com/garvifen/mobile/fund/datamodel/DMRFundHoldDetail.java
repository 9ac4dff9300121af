/*
 * Holds one DMFundHoldDetailData as data on top of ObjectErrorDetectableModel; getData returns
 * null until setData assigns a value.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRFundHoldDetail extends ObjectErrorDetectableModel {
    private DMFundHoldDetailData data;

    public DMFundHoldDetailData getData() {
        return data;
    }

    public void setData(DMFundHoldDetailData data) {
        this.data = data;
    }
}
