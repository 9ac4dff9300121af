package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;
import java.util.List;

/**
 * One page of held regular investments.
 */
public class DMHoldDingqiListData extends DataModel {

    private int totalSize;
    private List<DMHoldDingqiListItem> results;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<DMHoldDingqiListItem> getResults() {
        return results;
    }

    public void setResults(List<DMHoldDingqiListItem> results) {
        this.results = results;
    }
}
