/*
 * Response wrapper holding a single DMXiaohjUploadInfoData record in data, read and written
 * through a plain getter and setter.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.model;

public class DMRXiaohjUploadInfo {

    private DMXiaohjUploadInfoData data;

    public DMXiaohjUploadInfoData getData() {
        return data;
    }

    public void setData(DMXiaohjUploadInfoData data) {
        this.data = data;
    }

}
