/*
 * Response wrapper carrying one DMfundAssertInfo payload in data, passed through the getter and
 * setter unchanged.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRfundAssertInfo extends ObjectErrorDetectableModel{

    private DMfundAssertInfo data;

    public DMfundAssertInfo getData() {
        return data;
    }

    public void setData(DMfundAssertInfo data) {
        this.data = data;
    }
}
