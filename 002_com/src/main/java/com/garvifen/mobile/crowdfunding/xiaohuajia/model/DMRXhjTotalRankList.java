/*
 * Response wrapper whose data is a flat list of DMXiaohjUploadInfoData ranking entries. The setter
 * stores the list reference and the getter returns that same list.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.model;

import java.util.List;

public class DMRXhjTotalRankList {

    private List<DMXiaohjUploadInfoData> data;

    public List<DMXiaohjUploadInfoData> getData() {
        return data;
    }

    public void setData(List<DMXiaohjUploadInfoData> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "DMRXhjTotalRankList{" +
                "data=" + data +
                '}';
    }
}
