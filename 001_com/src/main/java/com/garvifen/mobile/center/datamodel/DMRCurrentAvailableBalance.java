/*
 * Extends ObjectErrorDetectableModel with one DMCurrentAvailableBalance as its data field, read
 * through getData and replaced by setData.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRCurrentAvailableBalance extends ObjectErrorDetectableModel {

    private DMCurrentAvailableBalance data;

    public DMCurrentAvailableBalance getData() {
        return data;
    }

    public void setData(DMCurrentAvailableBalance data) {
        this.data = data;
    }
}
