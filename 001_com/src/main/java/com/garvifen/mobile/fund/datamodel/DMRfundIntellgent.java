/*
 * Wraps a single DMfundIntellgentData payload on top of ObjectErrorDetectableModel; the data stays
 * null until setData is called.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRfundIntellgent extends ObjectErrorDetectableModel {
    private DMfundIntellgentData data;


    public DMfundIntellgentData getData() {
        return data;
    }

    public void setData(DMfundIntellgentData data) {
        this.data = data;
    }
}
