/*
 * Response wrapper carrying one DMTotalIncome payload, whose total and per-category interest
 * figures are read through getData.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRTotalIncome extends ObjectErrorDetectableModel {

    private DMTotalIncome data;

    public DMTotalIncome getData() {
        return data;
    }

    public void setData(DMTotalIncome data) {
        this.data = data;
    }
}
