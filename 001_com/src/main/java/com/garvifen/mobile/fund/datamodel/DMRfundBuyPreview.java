/*
 * Holds one DMfundBuyPreview payload on top of ObjectErrorDetectableModel; getData returns null
 * until setData runs.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRfundBuyPreview extends ObjectErrorDetectableModel {
    private DMfundBuyPreview data;

    public DMfundBuyPreview getData() {
        return data;
    }

    public void setData(DMfundBuyPreview data) {
        this.data = data;
    }
}
