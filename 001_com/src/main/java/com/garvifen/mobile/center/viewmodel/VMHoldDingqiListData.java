package com.garvifen.mobile.center.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;
import java.util.List;

/**
 * One page of held regular investments for the list.
 */
public class VMHoldDingqiListData extends ViewModel {

    private int totalSize;
    private List<VMHoldDingqiListItem> results;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<VMHoldDingqiListItem> getResults() {
        return results;
    }

    public void setResults(List<VMHoldDingqiListItem> results) {
        this.results = results;
    }
}
