package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;
import java.util.List;

/**
 * One page of insurance products of the list.
 */
public class DMInsuranceListResult extends DataModel {

    private int totalSize;
    private List<DMInsuranceListItem> results;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<DMInsuranceListItem> getResults() {
        return results;
    }

    public void setResults(List<DMInsuranceListItem> results) {
        this.results = results;
    }
}
