package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;
import java.util.List;

/**
 * One page of insurance orders being processed.
 */
public class DMInsuranceHandleListData extends DataModel {

    private int totalSize;
    private List<DMInsuranceHandleListItem> results;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<DMInsuranceHandleListItem> getResults() {
        return results;
    }

    public void setResults(List<DMInsuranceHandleListItem> results) {
        this.results = results;
    }
}
