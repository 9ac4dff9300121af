package com.garvifen.mobile.inscurrent.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

/**
 * Wraps the transfer-record payload in an error-detecting response; data stays null until the
 * setter is called.
 */
public class DMRInscurrentTransfer extends ObjectErrorDetectableModel {
    private DMInscurrentTransferData data;

    public DMInscurrentTransferData getData() {
        return data;
    }

    public void setData(DMInscurrentTransferData data) {
        this.data = data;
    }
}
