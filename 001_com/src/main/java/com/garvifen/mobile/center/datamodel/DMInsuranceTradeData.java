package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;
import java.util.List;

/**
 * One page of insurance trade records.
 */
public class DMInsuranceTradeData extends DataModel {

    private int totalSize;
    private List<DMInsuranceTradeItem> results;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<DMInsuranceTradeItem> getResults() {
        return results;
    }

    public void setResults(List<DMInsuranceTradeItem> results) {
        this.results = results;
    }
}
