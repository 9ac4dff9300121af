/*
 * Wraps one DMFundOpenSendCode payload. Its data field is public, so it can also be read or
 * replaced directly without the accessors.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRFundOpenSendCode extends ObjectErrorDetectableModel {
    public DMFundOpenSendCode data;

    public DMFundOpenSendCode getData() {
        return data;
    }

    public void setData(DMFundOpenSendCode data) {
        this.data = data;
    }
}
