package com.garvifen.mobile.p2p.model;

import com.garvifen.base.model.DataModel;

import java.util.List;

/**
 * One page of recharge records (DMRRechageList.data).
 */
public class DMRRechargeListData extends DataModel {

    private int totalSize;
    private List<DMRechargeListItem> results;

    public int getTotalSize() {
        return totalSize;
    }

    public List<DMRechargeListItem> getResults() {
        return results;
    }
}
