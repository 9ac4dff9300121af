/*
 * Response wrapper whose data field carries the DMInvestSuccessShare payload. RPInvestSuccessShare
 * names it as the model its response is parsed into.
 */
package com.garvifen.mobile.coupon.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRInvestSuccessShare extends ObjectErrorDetectableModel {

    private static final String TAG = "DMRInvestSuccessShare";

    private DMInvestSuccessShare data;

    public DMInvestSuccessShare getData() {
        return data;
    }

    public void setData(DMInvestSuccessShare data) {
        this.data = data;
    }
}
