/*
 * Response wrapper extending ObjectErrorDetectableModel and declaring Serializable, whose data
 * field holds one DMinsuranceRedeem, read and replaced directly.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.io.Serializable;

public class DMRinsuranceRedeem extends ObjectErrorDetectableModel implements Serializable {
    private DMinsuranceRedeem data;

    public DMinsuranceRedeem getData() {
        return data;
    }

    public void setData(DMinsuranceRedeem data) {
        this.data = data;
    }
}
