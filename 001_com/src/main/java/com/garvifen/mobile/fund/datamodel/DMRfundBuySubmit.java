/*
 * Wraps a single DMfundBuySubmit payload on top of ObjectErrorDetectableModel; the data stays null
 * until setData assigns it.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRfundBuySubmit extends ObjectErrorDetectableModel{
    private DMfundBuySubmit data;
    public DMfundBuySubmit getData() {
        return data;
    }

    public void setData(DMfundBuySubmit data) {
        this.data = data;
    }
}
