/*
 * Extends StringErrorDetectableModel with one DMAssignDingqiListData as its data field, null until
 * set.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.StringErrorDetectableModel;

public class DMRAssignDingqiList extends StringErrorDetectableModel {

    private DMAssignDingqiListData data;

    public DMAssignDingqiListData getData() {
        return data;
    }

    public void setData(DMAssignDingqiListData data) {
        this.data = data;
    }
}
