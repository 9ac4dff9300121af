package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;
import java.util.List;

/**
 * One page of crowdfunding flow records.
 */
public class DMRCrowItemData extends DataModel {

    private int totalSize;
    private List<DMCrowData> results;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<DMCrowData> getResults() {
        return results;
    }

    public void setResults(List<DMCrowData> results) {
        this.results = results;
    }
}
