/*
 * One page of a school ranking: results holds that page's entries and totalSize the full count
 * across all pages. DMRXhjSchoolRankList reads results directly and compares totalSize against
 * loaded pages.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.model;

import java.util.List;

public class DMXhjSchoolRankList {
    public List<DMXiaohjUploadInfoData> results;
    /**
     * A boxed Integer, so it may hold null. hasmoreData unboxes it and so needs a value here.
     */
    private Integer totalSize;

    public Integer getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(Integer totalSize) {
        this.totalSize = totalSize;
    }

    public void setResults(List<DMXiaohjUploadInfoData> results) {
        this.results = results;
    }

    @Override
    public String toString() {
        return "DMXhjSchoolRankList{" +
                "results=" + results +
                ", totalSize=" + totalSize +
                '}';
    }
}
