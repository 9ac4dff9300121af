/*
 * Response wrapper whose data holds the result marker and investment id of a claim purchase.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRwdConveryBuy extends ObjectErrorDetectableModel{

    private DMwdConveryBuy data;


    public DMwdConveryBuy getData() {
        return data;
    }

    public void setData(DMwdConveryBuy data) {
        this.data = data;
    }
}
