/*
 * Response wrapper carrying one DMSettingData payload, whose derived status and level getters
 * callers reach through getData.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

/**
 * 设置页面信息
 */
public class DMSettingModel extends ObjectErrorDetectableModel {
    private DMSettingData data;

    public DMSettingData getData() {
        return data;
    }

    public void setData(DMSettingData data) {
        this.data = data;
    }
}
