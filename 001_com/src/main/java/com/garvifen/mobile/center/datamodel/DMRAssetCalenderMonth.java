/*
 * Extends ObjectErrorDetectableModel with a list of DMAssetCalendarMonthData as data, null until
 * setData stores the caller's list reference uncopied.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.List;

public class DMRAssetCalenderMonth extends ObjectErrorDetectableModel {

    private List<DMAssetCalendarMonthData> data;

    public List<DMAssetCalendarMonthData> getData() {
        return data;
    }

    public void setData(List<DMAssetCalendarMonthData> data) {
        this.data = data;
    }
}
