/*
 * Response wrapper extending ArrayErrorDetectableModel that carries one DMInsuranceHoldListData
 * payload in data, read and replaced through a plain getter and setter.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.request.ArrayErrorDetectableModel;

public class DMRInsuranceHoldList extends ArrayErrorDetectableModel {
    private DMInsuranceHoldListData data;

    public DMInsuranceHoldListData getData() {
        return data;
    }

    public void setData(DMInsuranceHoldListData data) {
        this.data = data;
    }
}
