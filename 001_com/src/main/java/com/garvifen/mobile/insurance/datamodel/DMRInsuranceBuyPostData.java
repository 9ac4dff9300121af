/*
 * Adds one DMInsuranceBuyPostData payload to a subclass of ObjectErrorDetectableModel.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRInsuranceBuyPostData extends ObjectErrorDetectableModel {
    /**
     * Returned as stored, and null until setData runs.
     */
    private DMInsuranceBuyPostData data;

    public DMInsuranceBuyPostData getData() {
        return data;
    }

    public void setData(DMInsuranceBuyPostData data) {
        this.data = data;
    }
}
