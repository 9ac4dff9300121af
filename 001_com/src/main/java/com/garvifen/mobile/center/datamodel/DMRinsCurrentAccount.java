/*
 * Response wrapper built on ArrayErrorDetectableModel whose data field holds one
 * DMinsCurrentAccount object, passed through unchanged.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ArrayErrorDetectableModel;

public class DMRinsCurrentAccount extends ArrayErrorDetectableModel{

    private DMinsCurrentAccount data;

    public DMinsCurrentAccount getData() {
        return data;
    }

    public void setData(DMinsCurrentAccount data) {
        this.data = data;
    }
}
