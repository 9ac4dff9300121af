package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;
import java.util.List;

/**
 * One page of transferred (redeemed) insurance policies.
 */
public class DMInsuranceAssignListData extends DataModel {

    private int totalSize;
    private List<DMInsuranceAssignListItem> results;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<DMInsuranceAssignListItem> getResults() {
        return results;
    }

    public void setResults(List<DMInsuranceAssignListItem> results) {
        this.results = results;
    }
}
