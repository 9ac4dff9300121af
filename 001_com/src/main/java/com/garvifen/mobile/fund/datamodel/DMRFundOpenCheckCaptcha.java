/*
 * Wraps a single DMFundOpenCheckCaptcha payload on top of ObjectErrorDetectableModel; the data
 * stays null until setData is called.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRFundOpenCheckCaptcha extends ObjectErrorDetectableModel {
    private DMFundOpenCheckCaptcha data;

    public DMFundOpenCheckCaptcha getData() {
        return data;
    }

    public void setData(DMFundOpenCheckCaptcha data) {
        this.data = data;
    }
}
