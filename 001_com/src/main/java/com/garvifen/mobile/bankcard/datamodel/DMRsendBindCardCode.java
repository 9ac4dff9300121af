/*
 * Extends ObjectErrorDetectableModel with one data field carrying the DMsendBindCardCode payload.
 */
package com.garvifen.mobile.bankcard.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRsendBindCardCode extends ObjectErrorDetectableModel {
    private DMsendBindCardCode data;

    public DMsendBindCardCode getData() {
        return data;
    }

    public void setData(DMsendBindCardCode data) {
        this.data = data;
    }
}
