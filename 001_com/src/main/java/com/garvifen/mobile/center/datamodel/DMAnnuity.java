package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;
import java.util.List;

/**
 * One page of annuity records: the server's total count and this page's results.
 */
public class DMAnnuity extends DataModel {

    private int totalSize;
    private List<DMAssetAnnuityItem> results;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<DMAssetAnnuityItem> getResults() {
        return results;
    }

    public void setResults(List<DMAssetAnnuityItem> results) {
        this.results = results;
    }
}
