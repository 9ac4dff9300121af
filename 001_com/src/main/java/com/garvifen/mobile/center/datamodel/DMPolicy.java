package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import java.util.List;

/**
 * Response of the policy flow records: one page of items plus the total count.
 */
public class DMPolicy extends ObjectErrorDetectableModel {

    private List<DMPolicyItem> data;
    private int totalSize;

    public List<DMPolicyItem> getData() {
        return data;
    }

    public void setData(List<DMPolicyItem> data) {
        this.data = data;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}
