/*
 * Extends StringErrorDetectableModel with one DMAssetCurrentIncome as its data field, which stays
 * null until setData runs.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.StringErrorDetectableModel;

public class DMRAssetCurrentIncome extends StringErrorDetectableModel {

    private DMAssetCurrentIncome data;

    public DMAssetCurrentIncome getData() {
        return data;
    }

    public void setData(DMAssetCurrentIncome data) {
        this.data = data;
    }
}
