/*
 * Response wrapper extending ObjectErrorDetectableModel that holds one DMPolicyDetailOutData
 * payload in data, with a getter and setter; TAG is the class's simple name.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRPolicyDetailOut extends ObjectErrorDetectableModel {

    private static final String TAG = DMRPolicyDetailOut.class.getSimpleName();
    private DMPolicyDetailOutData data;

    public DMPolicyDetailOutData getData() {
        return data;
    }

    public void setData(DMPolicyDetailOutData data) {
        this.data = data;
    }
}
