/*
 * Extends ObjectErrorDetectableModel with one DMDingqiHeader as its data field, null until set.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRDingqiHeader extends ObjectErrorDetectableModel {

    private DMDingqiHeader data;

    public DMDingqiHeader getData() {
        return data;
    }

    public void setData(DMDingqiHeader data) {
        this.data = data;
    }
}
