/*
 * Wraps one DMrecommendLoan in its data field, read and replaced through a plain getter and
 * setter, on top of the ObjectErrorDetectableModel base.
 */
package com.garvifen.mobile.common.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRrecommendLoan extends ObjectErrorDetectableModel {

    private DMrecommendLoan data;

    public DMrecommendLoan getData() {
        return data;
    }

    public void setData(DMrecommendLoan data) {
        this.data = data;
    }
}
