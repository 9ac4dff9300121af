package com.garvifen.mobile.inscurrent.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of transfers for display. items starts empty, so converters add to it directly.
 */
public class VMRInscurrentTransfer extends ViewModel {

    private int totalSize;
    private List<VMInscurrentTrasferItem> items = new ArrayList<VMInscurrentTrasferItem>();

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<VMInscurrentTrasferItem> getItems() {
        return items;
    }

    public void setItems(List<VMInscurrentTrasferItem> items) {
        this.items = items;
    }
}
