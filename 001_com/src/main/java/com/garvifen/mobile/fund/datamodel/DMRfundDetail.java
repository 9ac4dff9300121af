/*
 * Wraps one DMfundDetailData payload, the same payload type that DMRFundTradeDetail carries, and
 * declares a TAG string constant; data stays null until set.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRfundDetail extends ObjectErrorDetectableModel {
    private static final String TAG = "DMRfundDetail";
    private DMfundDetailData data;

    public DMfundDetailData getData() {
        return data;
    }

    public void setData(DMfundDetailData data) {
        this.data = data;
    }
}
