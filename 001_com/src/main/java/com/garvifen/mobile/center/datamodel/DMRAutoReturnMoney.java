/*
 * Extends ObjectErrorDetectableModel with a DMAutoReturnMoney data field that is public, so code
 * can read or assign it without the accessors.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRAutoReturnMoney extends ObjectErrorDetectableModel {

    public DMAutoReturnMoney data;

    public DMAutoReturnMoney getData() {
        return data;
    }

    public void setData(DMAutoReturnMoney data) {
        this.data = data;
    }
}
