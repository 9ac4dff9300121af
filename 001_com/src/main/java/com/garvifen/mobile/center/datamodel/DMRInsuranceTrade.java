/*
 * Response wrapper that carries one DMInsuranceTradeData payload in data; getData returns it as
 * stored, or null until set.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRInsuranceTrade extends ObjectErrorDetectableModel {

    private DMInsuranceTradeData data;

    public DMInsuranceTradeData getData() {
        return data;
    }

    public void setData(DMInsuranceTradeData data) {
        this.data = data;
    }

}
