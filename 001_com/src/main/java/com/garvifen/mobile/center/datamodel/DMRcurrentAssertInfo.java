/*
 * Response wrapper carrying one DMcurrentAssertInfo payload in data, passed through the getter and
 * setter unchanged.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRcurrentAssertInfo extends ObjectErrorDetectableModel {

    private DMcurrentAssertInfo data;

    public DMcurrentAssertInfo getData() {
        return data;
    }

    public void setData(DMcurrentAssertInfo data) {
        this.data = data;
    }
}
