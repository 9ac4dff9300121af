/*
 * Response wrapper carrying one DMUserAssetDetail payload in data; the TAG constant holds the
 * class name as a string.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRUserAssetDetail extends ObjectErrorDetectableModel {

    private static final String TAG = "DMRUserAssetDetail";

    private DMUserAssetDetail data;

    public DMUserAssetDetail getData() {
        return data;
    }

    public void setData(DMUserAssetDetail data) {
        this.data = data;
    }

}
