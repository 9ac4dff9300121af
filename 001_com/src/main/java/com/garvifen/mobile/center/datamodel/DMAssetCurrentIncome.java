package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;
import java.util.List;

/**
 * One page of current-product daily income records.
 */
public class DMAssetCurrentIncome extends DataModel {

    private int totalSize;
    private List<DMAssetCurrentIncomeItem> results;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<DMAssetCurrentIncomeItem> getResults() {
        return results;
    }

    public void setResults(List<DMAssetCurrentIncomeItem> results) {
        this.results = results;
    }
}
