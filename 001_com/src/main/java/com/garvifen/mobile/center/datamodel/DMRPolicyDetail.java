/*
 * Response wrapper carrying one DMPolicyDetail payload in data, stored and returned without any
 * conversion.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRPolicyDetail extends ObjectErrorDetectableModel {


    private DMPolicyDetail data;

    public DMPolicyDetail getData() {
        return data;
    }

    public void setData(DMPolicyDetail data) {
        this.data = data;
    }

}
