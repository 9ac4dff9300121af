package com.garvifen.mobile.inscurrent.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

/**
 * Wraps the detail payload in an error-detecting response, exposing it through a plain getter and
 * setter.
 */
public class DMRinsCurrentDetail extends ObjectErrorDetectableModel {
    private final static String TAG = "DMRinsCurrentDetail";

    private DMinsCurrentDetail data;
    public DMinsCurrentDetail getData() {
        return data;
    }

    public void setData(DMinsCurrentDetail data) {
        this.data = data;
    }

}
