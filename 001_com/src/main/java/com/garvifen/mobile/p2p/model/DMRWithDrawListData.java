package com.garvifen.mobile.p2p.model;

import com.garvifen.base.model.DataModel;

import java.util.List;

/**
 * One page of withdrawal records (DMRWithDrawList.data).
 */
public class DMRWithDrawListData extends DataModel {

    private int totalSize;
    private List<DMWithDrawItem> results;

    public int getTotalSize() {
        return totalSize;
    }

    public List<DMWithDrawItem> getResults() {
        return results;
    }
}
