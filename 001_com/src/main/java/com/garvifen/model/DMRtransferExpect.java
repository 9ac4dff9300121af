/*
 * StringErrorDetectableModel whose payload is a TransferExpect, reached through getData and
 * setData.
 */
package com.garvifen.model;

import com.garvifen.base.request.StringErrorDetectableModel;

public class DMRtransferExpect extends StringErrorDetectableModel {

    private TransferExpect data;

    public TransferExpect getData() {
        return data;
    }

    public void setData(TransferExpect data) {
        this.data = data;
    }
}
