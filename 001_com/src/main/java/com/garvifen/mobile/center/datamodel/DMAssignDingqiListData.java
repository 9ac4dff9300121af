package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;
import com.garvifen.model.Claim;
import java.util.List;

/**
 * One page of transferred (assigned) regular investments.
 */
public class DMAssignDingqiListData extends DataModel {

    private int totalSize;
    private List<Claim> results;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<Claim> getResults() {
        return results;
    }

    public void setResults(List<Claim> results) {
        this.results = results;
    }
}
