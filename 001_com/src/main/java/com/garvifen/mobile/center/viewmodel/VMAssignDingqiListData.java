package com.garvifen.mobile.center.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;
import java.util.List;

/**
 * One page of transferred regular investments for the list.
 */
public class VMAssignDingqiListData extends ViewModel {

    private int totalSize;
    private List<VMAssignDingqiListItem> results;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<VMAssignDingqiListItem> getResults() {
        return results;
    }

    public void setResults(List<VMAssignDingqiListItem> results) {
        this.results = results;
    }
}
