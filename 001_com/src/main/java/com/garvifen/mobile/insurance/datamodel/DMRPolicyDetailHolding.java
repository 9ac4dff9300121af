/*
 * Response wrapper extending ObjectErrorDetectableModel that holds one DMPolicyDetailHoldingData
 * payload in data, with a getter and setter; TAG is simply the class's simple name.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRPolicyDetailHolding extends ObjectErrorDetectableModel {

    private static final String TAG = DMRPolicyDetailHolding.class.getSimpleName();

    private DMPolicyDetailHoldingData data;

    public DMPolicyDetailHoldingData getData() {
        return data;
    }

    public void setData(DMPolicyDetailHoldingData data) {
        this.data = data;
    }
}
