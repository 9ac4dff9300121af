/*
 * Response model on ObjectErrorDetectableModel whose data holds a single DMXiaohjUploadInfoData
 * record.
 */
package com.garvifen.mobile.xiaohuajia.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRXiaohjUploadInfo extends ObjectErrorDetectableModel {

    private DMXiaohjUploadInfoData data;

    public DMXiaohjUploadInfoData getData() {
        return data;
    }

    public void setData(DMXiaohjUploadInfoData data) {
        this.data = data;
    }
}
