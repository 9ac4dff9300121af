/*
 * Response wrapper carrying one DMinsCurrentAccountSevenInterest payload in data; getData returns
 * it as stored, or null before setData.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRinsCurrentAccountSevenInterest extends ObjectErrorDetectableModel {

    private DMinsCurrentAccountSevenInterest data;

    public DMinsCurrentAccountSevenInterest getData() {
        return data;
    }

    public void setData(DMinsCurrentAccountSevenInterest data) {
        this.data = data;
    }
}
