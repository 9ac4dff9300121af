/*
 * Wraps a single DMfundAccountState payload on top of ObjectErrorDetectableModel; the data stays
 * null until setData is called.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRfundAccountState extends ObjectErrorDetectableModel {
    private DMfundAccountState data;

    public DMfundAccountState getData() {
        return data;
    }

    public void setData(DMfundAccountState data) {
        this.data = data;
    }

}
