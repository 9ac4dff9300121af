/*
 * Response wrapper that extends ArrayErrorDetectableModel and carries a single
 * MallAttontionDataModel payload via getData and setData.
 */
package com.garvifen.mobile.mall.datamodel;

import com.garvifen.mobile.mall.model.MallAttontionDataModel;
import com.garvifen.base.request.ArrayErrorDetectableModel;

public class MallAttontionAllDataModel extends ArrayErrorDetectableModel {
    private MallAttontionDataModel data;

    public MallAttontionDataModel getData() {
        return data;
    }

    public void setData(MallAttontionDataModel data) {
        this.data = data;
    }
}
