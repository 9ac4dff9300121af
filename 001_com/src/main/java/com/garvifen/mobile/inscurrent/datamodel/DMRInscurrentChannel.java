package com.garvifen.mobile.inscurrent.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

/**
 * Wraps the channel payload in an error-detecting response; data is null until the setter runs.
 */
public class DMRInscurrentChannel extends ObjectErrorDetectableModel {

    private DMInscurrentData data;

    public DMInscurrentData getData() {
        return data;
    }

    public void setData(DMInscurrentData data) {
        this.data = data;
    }

}
