/*
 * Response wrapper carrying one DMUserCenter payload in data, stored and returned unchanged by the
 * accessor pair.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRUserCenter extends ObjectErrorDetectableModel {

    private DMUserCenter data;

    public DMUserCenter getData() {
        return data;
    }

    public void setData(DMUserCenter data) {
        this.data = data;
    }

}
