package com.garvifen.mobile.inscurrent.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

/**
 * Wraps the redeem-check payload in an error-detecting response; data stays null until the setter
 * is called.
 */
public class DMRInsCurrentCanRedeem extends ObjectErrorDetectableModel {
    private DMInsCurrentCanRedeem data;

    public DMInsCurrentCanRedeem getData() {
        return data;
    }

    public void setData(DMInsCurrentCanRedeem data) {
        this.data = data;
    }

}
