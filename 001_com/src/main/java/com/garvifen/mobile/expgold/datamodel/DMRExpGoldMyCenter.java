/*
 * Wraps one DMMyExpGoldData as the data payload of a model extending ObjectErrorDetectableModel,
 * returned exactly as set.
 */
package com.garvifen.mobile.expgold.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRExpGoldMyCenter extends ObjectErrorDetectableModel {

    private DMMyExpGoldData data;

    public DMMyExpGoldData getData() {
        return data;
    }

    public void setData(DMMyExpGoldData data) {
        this.data = data;
    }
}
