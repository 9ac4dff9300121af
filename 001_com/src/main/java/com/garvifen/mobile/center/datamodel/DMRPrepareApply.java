/*
 * Response wrapper carrying one DMPrepareApply payload; getData returns null until setData has
 * been called.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRPrepareApply extends ObjectErrorDetectableModel {

    private DMPrepareApply data;

    public DMPrepareApply getData() {
        return data;
    }

    public void setData(DMPrepareApply data) {
        this.data = data;
    }
}
