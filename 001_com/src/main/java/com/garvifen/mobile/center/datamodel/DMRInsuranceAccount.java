/*
 * Extends ObjectErrorDetectableModel with one DMInsuranceAccount as its data field, null until
 * set.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRInsuranceAccount extends ObjectErrorDetectableModel {

    private DMInsuranceAccount data;

    public DMInsuranceAccount getData() {
        return data;
    }

    public void setData(DMInsuranceAccount data) {
        this.data = data;
    }
}
