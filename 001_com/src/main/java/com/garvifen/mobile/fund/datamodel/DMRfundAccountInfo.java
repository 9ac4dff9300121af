/*
 * Holds one DMfundAccountInfo payload on top of ObjectErrorDetectableModel; getData returns null
 * until setData assigns a value.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRfundAccountInfo extends ObjectErrorDetectableModel {
    private DMfundAccountInfo data;


    public DMfundAccountInfo getData() {
        return data;
    }

    public void setData(DMfundAccountInfo data) {
        this.data = data;
    }
}
