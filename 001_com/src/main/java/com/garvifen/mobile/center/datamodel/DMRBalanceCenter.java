/*
 * Extends ObjectErrorDetectableModel with a package-private DMBalanceCenter data field, so
 * same-package code can bypass getData and setData.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRBalanceCenter extends ObjectErrorDetectableModel {

    DMBalanceCenter data;

    public DMBalanceCenter getData() {
        return data;
    }

    public void setData(DMBalanceCenter data) {
        this.data = data;
    }
}
