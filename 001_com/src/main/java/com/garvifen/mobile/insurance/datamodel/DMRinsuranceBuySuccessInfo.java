/*
 * Response wrapper extending ObjectErrorDetectableModel that holds one DMInsuranceBuySuccessInfo
 * payload in data, exposed through a plain getter and setter.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRinsuranceBuySuccessInfo extends ObjectErrorDetectableModel {
    private DMInsuranceBuySuccessInfo data;

    public DMInsuranceBuySuccessInfo getData() {
        return data;
    }

    public void setData(DMInsuranceBuySuccessInfo data) {
        this.data = data;
    }
}
