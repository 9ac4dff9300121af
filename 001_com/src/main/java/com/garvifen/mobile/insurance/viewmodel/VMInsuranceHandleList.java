package com.garvifen.mobile.insurance.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of insurance order rows being processed plus the server's total count.
 */
public class VMInsuranceHandleList extends ViewModel {

    private int totalSize;
    private ArrayList<VMInsuranceHandleListItem> results;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public ArrayList<VMInsuranceHandleListItem> getResults() {
        return results;
    }

    public void setResults(ArrayList<VMInsuranceHandleListItem> results) {
        this.results = results;
    }
}
