/*
 * Response wrapper holding a list of DMXiaohjUploadInfoData in data, with only a getter and a
 * setter and no toString.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.model;

import java.util.List;

public class DMRXiaohjRankList {

    private List<DMXiaohjUploadInfoData> data;

    public List<DMXiaohjUploadInfoData> getData() {
        return data;
    }

    public void setData(List<DMXiaohjUploadInfoData> data) {
        this.data = data;
    }

}
