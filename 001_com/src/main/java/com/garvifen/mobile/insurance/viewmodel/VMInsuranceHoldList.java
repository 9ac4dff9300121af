package com.garvifen.mobile.insurance.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of held policy rows plus the server's total count.
 */
public class VMInsuranceHoldList extends ViewModel {

    private int totalSize;
    private ArrayList<VMInsuranceHoldListItem> items;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public ArrayList<VMInsuranceHoldListItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<VMInsuranceHoldListItem> items) {
        this.items = items;
    }
}
