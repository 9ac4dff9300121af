/*
 * Extends ObjectErrorDetectableModel with one DMRCrowItemData as its data field, null until set.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRCrowItem extends ObjectErrorDetectableModel {

    private DMRCrowItemData data;

    public DMRCrowItemData getData() {
        return data;
    }

    public void setData(DMRCrowItemData data) {
        this.data = data;
    }
}
