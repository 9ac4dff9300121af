/*
 * Response wrapper holding one DMInsuredType payload in data, which is read and written through
 * the plain accessor pair below.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRInsuredType extends ObjectErrorDetectableModel{

    private DMInsuredType data;

    public DMInsuredType getData() {
        return data;
    }

    public void setData(DMInsuredType data) {
        this.data = data;
    }
}
