/*
 * Response wrapper extending ObjectErrorDetectableModel that holds one DMInsurancePaySuccessInfo
 * payload in data, exposed through a plain getter and setter.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRInsurancePaySuccessinfo extends ObjectErrorDetectableModel {
    private DMInsurancePaySuccessInfo data;

    public DMInsurancePaySuccessInfo getData() {
        return data;
    }

    public void setData(DMInsurancePaySuccessInfo data) {
        this.data = data;
    }
}
