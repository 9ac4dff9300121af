package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;
import java.util.List;

/**
 * One page of held insurance policies.
 */
public class DMInsuranceHoldListData extends DataModel {

    private int totalSize;
    private List<DMInsuranceHoldListItem> results;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<DMInsuranceHoldListItem> getResults() {
        return results;
    }

    public void setResults(List<DMInsuranceHoldListItem> results) {
        this.results = results;
    }
}
