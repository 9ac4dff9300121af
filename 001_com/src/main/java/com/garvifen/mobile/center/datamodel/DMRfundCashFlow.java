package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import java.util.List;

/**
 * Response of the fund cash account records: one page of items plus the total count.
 */
public class DMRfundCashFlow extends ObjectErrorDetectableModel {

    private List<DMfundCashFlow> data;
    private int totalSize;

    public List<DMfundCashFlow> getData() {
        return data;
    }

    public void setData(List<DMfundCashFlow> data) {
        this.data = data;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}
