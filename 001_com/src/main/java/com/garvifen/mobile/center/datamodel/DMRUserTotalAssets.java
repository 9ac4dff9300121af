/*
 * Response wrapper carrying one DMUserTotalAssets payload in data; TAG holds the class name, and
 * the accessors pass the payload through unchanged.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRUserTotalAssets extends ObjectErrorDetectableModel {


    private static final String TAG = "DMRUserTotalAssets";

    private DMUserTotalAssets data;

    public DMUserTotalAssets getData() {
        return data;
    }

    public void setData(DMUserTotalAssets data) {
        this.data = data;
    }

}
