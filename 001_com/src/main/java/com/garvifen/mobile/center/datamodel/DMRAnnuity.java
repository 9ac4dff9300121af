/*
 * Extends ArrayErrorDetectableModel with a single DMAnnuity data field, null until set.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ArrayErrorDetectableModel;

public class DMRAnnuity extends ArrayErrorDetectableModel {

    private DMAnnuity data;

    public DMAnnuity getData() {
        return data;
    }

    public void setData(DMAnnuity data) {
        this.data = data;
    }
}
