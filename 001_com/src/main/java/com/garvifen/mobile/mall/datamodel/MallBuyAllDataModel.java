/*
 * Response wrapper that extends ArrayErrorDetectableModel and carries a single MallBuyDataModel
 * payload via getData and setData.
 */
package com.garvifen.mobile.mall.datamodel;

import com.garvifen.mobile.mall.model.MallBuyDataModel;
import com.garvifen.base.request.ArrayErrorDetectableModel;

public class MallBuyAllDataModel extends ArrayErrorDetectableModel {
    private MallBuyDataModel data;

    public MallBuyDataModel getData() {
        return data;
    }

    public void setData(MallBuyDataModel data) {
        this.data = data;
    }
}
