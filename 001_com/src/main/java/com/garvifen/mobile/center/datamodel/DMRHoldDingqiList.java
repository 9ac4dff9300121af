/*
 * Extends StringErrorDetectableModel with one DMHoldDingqiListData as its data field, null until
 * set.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.StringErrorDetectableModel;

public class DMRHoldDingqiList extends StringErrorDetectableModel {

    private DMHoldDingqiListData data;

    public DMHoldDingqiListData getData() {
        return data;
    }

    public void setData(DMHoldDingqiListData data) {
        this.data = data;
    }
}
