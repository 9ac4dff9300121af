/*
 * Extends ObjectErrorDetectableModel with a list of DRMAssetCalendarDay as data; setData stores
 * the caller's list reference without copying.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.List;

public class DMRAssetCalendar extends ObjectErrorDetectableModel {
    private List<DRMAssetCalendarDay> data;

    public List<DRMAssetCalendarDay> getData() {
        return data;
    }

    public void setData(List<DRMAssetCalendarDay> data) {
        this.data = data;
    }
}
