/*
 * Extends ObjectErrorDetectableModel with one data field carrying the DMbindCardSubmit payload.
 */
package com.garvifen.mobile.bankcard.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRbindCardSubmit extends ObjectErrorDetectableModel {
    private DMbindCardSubmit data;

    public DMbindCardSubmit getData() {
        return data;
    }

    public void setData(DMbindCardSubmit data) {
        this.data = data;
    }
}
