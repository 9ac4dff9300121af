/*
 * Response wrapper carrying one splash data object in its data field.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRSplash extends ObjectErrorDetectableModel{

    private DMSplashData data;

    public DMSplashData getData() {
        return data;
    }

    public void setData(DMSplashData data) {
        this.data = data;
    }
}
