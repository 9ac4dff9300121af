/*
 * Response wrapper that extends ArrayErrorDetectableModel and carries a single
 * MallGoodSummeryListDataModel payload via getData and setData.
 */
package com.garvifen.mobile.mall.datamodel;

import com.garvifen.mobile.mall.model.MallGoodSummeryListDataModel;
import com.garvifen.base.request.ArrayErrorDetectableModel;

public class MallGoodSummeryDataModelResult extends ArrayErrorDetectableModel {
    private MallGoodSummeryListDataModel data;

    public MallGoodSummeryListDataModel getData() {
        return data;
    }

    public void setData(MallGoodSummeryListDataModel data) {
        this.data = data;
    }
}
