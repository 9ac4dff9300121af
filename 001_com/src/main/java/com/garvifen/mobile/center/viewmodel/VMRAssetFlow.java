package com.garvifen.mobile.center.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;
import java.util.List;

/**
 * One page of asset flow rows plus the server's total count.
 */
public class VMRAssetFlow extends ViewModel {

    private List<VMAssetFlowItem> results;
    private int totalSize;

    public List<VMAssetFlowItem> getResults() {
        return results;
    }

    public void setResults(List<VMAssetFlowItem> results) {
        this.results = results;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}
