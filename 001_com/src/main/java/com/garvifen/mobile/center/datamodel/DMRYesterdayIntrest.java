/*
 * Response wrapper carrying one DMYesterdayIntrest payload in data, returned as stored and null
 * before setData.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRYesterdayIntrest extends ObjectErrorDetectableModel {

    private DMYesterdayIntrest data;

    public DMYesterdayIntrest getData() {
        return data;
    }

    public void setData(DMYesterdayIntrest data) {
        this.data = data;
    }
}
