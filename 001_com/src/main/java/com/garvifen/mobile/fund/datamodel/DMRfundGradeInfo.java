/*
 * Holds one DMfundGradeInfo payload on top of ObjectErrorDetectableModel; getData returns null
 * until setData assigns a value.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRfundGradeInfo extends ObjectErrorDetectableModel {
    private DMfundGradeInfo data;

    public DMfundGradeInfo getData() {
        return data;
    }

    public void setData(DMfundGradeInfo data) {
        this.data = data;
    }
}
