package com.garvifen.mobile.inscurrent.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

/**
 * Wraps the current-product info payload in an error-detecting response; data is null until set.
 */
public class DMRInsCurrentInfo extends ObjectErrorDetectableModel {
    private DMInsCurrentInfoData data;

    public DMInsCurrentInfoData getData() {
        return data;
    }

    public void setData(DMInsCurrentInfoData data) {
        this.data = data;
    }
}
