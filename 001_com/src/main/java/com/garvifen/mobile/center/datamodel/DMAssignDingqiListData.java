package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;
import java.util.List;

/**
 * One page of transferred (assigned) regular investments.
 */
public class DMAssignDingqiListData extends DataModel {

    private int totalSize;
    private List<DMAssignDingqiListItem> results;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<DMAssignDingqiListItem> getResults() {
        return results;
    }

    public void setResults(List<DMAssignDingqiListItem> results) {
        this.results = results;
    }
}
