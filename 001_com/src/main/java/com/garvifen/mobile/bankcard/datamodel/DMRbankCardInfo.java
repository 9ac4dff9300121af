/*
 * Extends ObjectErrorDetectableModel with one data field carrying a DMbankCardInfo payload.
 */
package com.garvifen.mobile.bankcard.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRbankCardInfo extends ObjectErrorDetectableModel {
    private DMbankCardInfo data;

    public DMbankCardInfo getData() {
        return data;
    }

    public void setData(DMbankCardInfo data) {
        this.data = data;
    }
}
