/*
 * Response wrapper extending ObjectErrorDetectableModel that holds one DMinsuranceRedeemDetail
 * payload in data, through a plain getter and setter.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRinsuranceRedeemDetail extends ObjectErrorDetectableModel {

    private DMinsuranceRedeemDetail data;

    public DMinsuranceRedeemDetail getData() {
        return data;
    }

    public void setData(DMinsuranceRedeemDetail data) {
        this.data = data;
    }
}
