package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;
import java.util.List;

/**
 * One page of current-product buy records.
 */
public class DMAssetCurrentBuy extends DataModel {

    private int totalSize;
    private List<DMAssetCurrentBuyItem> results;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<DMAssetCurrentBuyItem> getResults() {
        return results;
    }

    public void setResults(List<DMAssetCurrentBuyItem> results) {
        this.results = results;
    }
}
