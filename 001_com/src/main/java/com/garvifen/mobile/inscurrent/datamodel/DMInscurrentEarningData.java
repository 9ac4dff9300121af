package com.garvifen.mobile.inscurrent.datamodel;

import com.garvifen.base.model.DataModel;
import java.util.List;

/**
 * One page of daily earnings of the insurance current account.
 */
public class DMInscurrentEarningData extends DataModel {

    private int totalSize;
    private List<DMInscurrentEarningItem> results;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<DMInscurrentEarningItem> getResults() {
        return results;
    }

    public void setResults(List<DMInscurrentEarningItem> results) {
        this.results = results;
    }
}
