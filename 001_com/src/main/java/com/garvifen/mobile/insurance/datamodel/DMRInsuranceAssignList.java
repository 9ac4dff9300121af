/*
 * Adds one DMInsuranceAssignListData payload to a subclass of ObjectErrorDetectableModel.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRInsuranceAssignList extends ObjectErrorDetectableModel {
    /**
     * Returned as stored, and null until setData runs.
     */
    private DMInsuranceAssignListData data;

    public DMInsuranceAssignListData getData() {
        return data;
    }

    public void setData(DMInsuranceAssignListData data) {
        this.data = data;
    }
}
