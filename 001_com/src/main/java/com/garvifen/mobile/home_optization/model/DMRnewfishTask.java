/*
 * Response wrapper extending ObjectErrorDetectableModel whose one field, data, carries a
 * DMnewfishTask payload and stays null until set.
 */
package com.garvifen.mobile.home_optization.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRnewfishTask extends ObjectErrorDetectableModel {
    private DMnewfishTask data;

    public DMnewfishTask getData() {
        return data;
    }

    public void setData(DMnewfishTask data) {
        this.data = data;
    }
}
