/*
 * Holds one DMFundOpenSuccessDialog payload as data on top of ObjectErrorDetectableModel; getData
 * returns null until setData assigns it.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRFundOpenSuccessDialog extends ObjectErrorDetectableModel {
    private DMFundOpenSuccessDialog data;

    public DMFundOpenSuccessDialog getData() {
        return data;
    }

    public void setData(DMFundOpenSuccessDialog data) {
        this.data = data;
    }
}
