package com.garvifen.mobile.center.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;
import java.util.List;

/**
 * One page of insurance trade rows plus the server's total count.
 */
public class VMRInsuranceTrade extends ViewModel {

    private List<VMInsuranceTradeItem> results;
    private int totalSize;

    public List<VMInsuranceTradeItem> getResults() {
        return results;
    }

    public void setResults(List<VMInsuranceTradeItem> results) {
        this.results = results;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}
