package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import java.util.List;

/**
 * Response of the fund trade records: one page of items plus the total count.
 */
public class DMRFundFlow extends ObjectErrorDetectableModel {

    private List<DMFundFlowItem> data;
    private int totalSize;

    public List<DMFundFlowItem> getData() {
        return data;
    }

    public void setData(List<DMFundFlowItem> data) {
        this.data = data;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}
