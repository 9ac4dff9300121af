/*
 * Extends StringErrorDetectableModel with a single DMAssetFlowData data field accessed through
 * getData and setData.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.StringErrorDetectableModel;

public class DMRAssetFlow extends StringErrorDetectableModel {

    private DMAssetFlowData data;

    public DMAssetFlowData getData() {
        return data;
    }

    public void setData(DMAssetFlowData data) {
        this.data = data;
    }
}
