package com.garvifen.mobile.insurance.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of transferred (redeemed) policy rows plus the server's total count.
 */
public class VMInsuranceAssignList extends ViewModel {

    private int totalSize;
    private ArrayList<VMInsuranceAssignListItem> items;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public ArrayList<VMInsuranceAssignListItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<VMInsuranceAssignListItem> items) {
        this.items = items;
    }
}
