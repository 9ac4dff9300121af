/*
 * Response wrapper that extends ArrayErrorDetectableModel and carries a single
 * IntegralOrdersDataModel payload via getData and setData.
 */
package com.garvifen.mobile.mall.datamodel;

import com.garvifen.mobile.mall.model.IntegralOrdersDataModel;
import com.garvifen.base.request.ArrayErrorDetectableModel;

public class IntegralOrdersAllDataModel extends ArrayErrorDetectableModel {

    private IntegralOrdersDataModel data;

    public IntegralOrdersDataModel getData() {
        return data;
    }

    public void setData(IntegralOrdersDataModel data) {
        this.data = data;
    }
}
