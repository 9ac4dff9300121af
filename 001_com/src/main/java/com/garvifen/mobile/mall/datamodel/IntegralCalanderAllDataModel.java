/*
 * Response wrapper that extends ArrayErrorDetectableModel and carries a single
 * IntegralCalanderDataModel payload through its data getter and setter.
 */
package com.garvifen.mobile.mall.datamodel;

import com.garvifen.mobile.mall.model.IntegralCalanderDataModel;
import com.garvifen.base.request.ArrayErrorDetectableModel;

public class IntegralCalanderAllDataModel extends ArrayErrorDetectableModel {
    private IntegralCalanderDataModel data;

    public IntegralCalanderDataModel getData() {
        return data;
    }

    public void setData(IntegralCalanderDataModel data) {
        this.data = data;
    }
}
