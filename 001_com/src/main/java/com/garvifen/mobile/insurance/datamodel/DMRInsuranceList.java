/*
 * Response wrapper extending ObjectErrorDetectableModel whose data field holds one
 * DMInsuranceListResult, read and replaced through its getter and setter.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRInsuranceList extends ObjectErrorDetectableModel {
    private DMInsuranceListResult data;

    public DMInsuranceListResult getData() {
        return data;
    }

    public void setData(DMInsuranceListResult data) {
        this.data = data;
    }

}
