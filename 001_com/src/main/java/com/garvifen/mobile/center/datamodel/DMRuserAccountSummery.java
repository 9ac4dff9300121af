/*
 * Response wrapper carrying one DMuserAccountSummery payload in data, passed through the getter
 * and setter unchanged.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRuserAccountSummery extends ObjectErrorDetectableModel {

    private DMuserAccountSummery data;

    public DMuserAccountSummery getData() {
        return data;
    }

    public void setData(DMuserAccountSummery data) {
        this.data = data;
    }
}
