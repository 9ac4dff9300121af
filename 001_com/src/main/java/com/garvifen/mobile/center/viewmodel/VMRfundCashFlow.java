package com.garvifen.mobile.center.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;
import java.util.List;

/**
 * One page of fund cash account rows plus the server's total count.
 */
public class VMRfundCashFlow extends ViewModel {

    private List<VMfundCashItem> funds;
    private int totalSize;

    public List<VMfundCashItem> getFunds() {
        return funds;
    }

    public void setFunds(List<VMfundCashItem> funds) {
        this.funds = funds;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}
