/*
 * Response wrapper holding one OverseasAsset payload in data, exposed through a plain getter and
 * setter.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMROverseasAsset extends ObjectErrorDetectableModel {

    private OverseasAsset data;

    public OverseasAsset getData() {
        return data;
    }

    public void setData(OverseasAsset data) {
        this.data = data;
    }
}
