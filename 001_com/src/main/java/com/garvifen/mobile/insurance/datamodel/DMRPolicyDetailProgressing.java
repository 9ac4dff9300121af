/*
 * Response wrapper extending ObjectErrorDetectableModel that holds one
 * DMPolicyDetailProgressingData payload in data, with a plain getter and setter; TAG is just the
 * class's simple name.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRPolicyDetailProgressing extends ObjectErrorDetectableModel {
    private static final String TAG = DMRPolicyDetailProgressing.class.getSimpleName();
    private DMPolicyDetailProgressingData data;

    public DMPolicyDetailProgressingData getData() {
        return data;
    }

    public void setData(DMPolicyDetailProgressingData data) {
        this.data = data;
    }
}
