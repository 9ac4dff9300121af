/*
 * Response wrapper extending ObjectErrorDetectableModel that stores one DMMyInsuranceData payload
 * in data, accessed through a plain getter and setter.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRMyInsurance extends ObjectErrorDetectableModel {
    private DMMyInsuranceData data;

    public DMMyInsuranceData getData() {
        return data;
    }

    public void setData(DMMyInsuranceData data) {
        this.data = data;
    }


}
