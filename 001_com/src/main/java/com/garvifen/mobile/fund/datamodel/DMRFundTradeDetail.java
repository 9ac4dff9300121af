/*
 * Wraps one DMfundDetailData payload, the same payload type that DMRfundDetail carries; data stays
 * null until set.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRFundTradeDetail extends ObjectErrorDetectableModel {
    private DMfundDetailData data;

    public DMfundDetailData getData() {
        return data;
    }

    public void setData(DMfundDetailData data) {
        this.data = data;
    }
}
