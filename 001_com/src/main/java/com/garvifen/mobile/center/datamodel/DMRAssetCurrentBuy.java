/*
 * Extends StringErrorDetectableModel with one DMAssetCurrentBuy as its data field, read and
 * written through getData and setData.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.StringErrorDetectableModel;

public class DMRAssetCurrentBuy extends StringErrorDetectableModel {

    private DMAssetCurrentBuy data;

    public DMAssetCurrentBuy getData() {
        return data;
    }

    public void setData(DMAssetCurrentBuy data) {
        this.data = data;
    }
}
