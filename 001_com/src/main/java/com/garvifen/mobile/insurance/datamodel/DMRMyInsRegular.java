/*
 * Response wrapper extending ObjectErrorDetectableModel that stores one DMMyInsRegular payload in
 * data, accessed through a plain getter and setter.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRMyInsRegular extends ObjectErrorDetectableModel {

    private DMMyInsRegular data;

    public DMMyInsRegular getData() {
        return data;
    }

    public void setData(DMMyInsRegular data) {
        this.data = data;
    }
}
