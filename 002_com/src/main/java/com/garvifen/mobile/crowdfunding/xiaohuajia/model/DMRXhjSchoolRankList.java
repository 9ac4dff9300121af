/*
 * Wraps one page of a school ranking. isDataValide guards access to data.results, getShoolList
 * falls back to an empty list when that guard fails, and hasmoreData compares totalSize with the
 * pages already loaded.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取某个学校的前多少名排行
 */
public class DMRXhjSchoolRankList {

    private DMXhjSchoolRankList data;
    public boolean success;
    public Object error;

    public DMXhjSchoolRankList getData() {
        return data;
    }

    public void setData(DMXhjSchoolRankList data) {
        this.data = data;
    }

    public boolean isDataValide() {
        return data != null && data.results != null;
    }

    public boolean hasmoreData(int nPage, int pageSize) {
        // With totalSize 25 and pageSize 10, page 2 gives 25 - 20 = 5 > 0, so true; page 3 gives
        // -5, so false. The caller must already have data and totalSize set, because neither is
        // checked before use.
        return getData().getTotalSize() - nPage * pageSize > 0;
    }
    public List<DMXiaohjUploadInfoData> getShoolList() {
        // The fallback list is new on each call, so adding to it leaves data untouched.
        return isDataValide() ? getData().results : new ArrayList<DMXiaohjUploadInfoData>();
    }

    @Override
    public String toString() {
        return "DMRXhjSchoolRankList{" +
                "data=" + data +
                '}';
    }
}
