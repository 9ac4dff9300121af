package com.garvifen.mobile.insurance.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of insurance product rows plus the server's total count.
 */
public class VMRInsuranceList extends ViewModel {

    private int totalSize;
    private ArrayList<VMInsuranceListItem> items;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public ArrayList<VMInsuranceListItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<VMInsuranceListItem> items) {
        this.items = items;
    }
}
