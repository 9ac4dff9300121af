/*
 * Holds one DMMyFundCenterData payload on top of ObjectErrorDetectableModel; getData returns null
 * until setData assigns it.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRMyFundCenter extends ObjectErrorDetectableModel {
    private DMMyFundCenterData data;

    public DMMyFundCenterData getData() {
        return data;
    }

    public void setData(DMMyFundCenterData data) {
        this.data = data;
    }
}
