package com.garvifen.mobile.inscurrent.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

/**
 * Wraps the earnings payload in an error-detecting response; data stays null until the setter is
 * called.
 */
public class DMRInscurrentEarning extends ObjectErrorDetectableModel {

    private DMInscurrentEarningData data;

    public DMInscurrentEarningData getData() {
        return data;
    }

    public void setData(DMInscurrentEarningData data) {
        this.data = data;
    }
}
