package com.garvifen.mobile.inscurrent.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of daily earnings for display. items starts empty, so converters add to it directly.
 */
public class VMRInscurrentEarning extends ViewModel {

    private int totalSize;
    private List<VMInscurrentEarningItem> items = new ArrayList<VMInscurrentEarningItem>();

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<VMInscurrentEarningItem> getItems() {
        return items;
    }

    public void setItems(List<VMInscurrentEarningItem> items) {
        this.items = items;
    }
}
