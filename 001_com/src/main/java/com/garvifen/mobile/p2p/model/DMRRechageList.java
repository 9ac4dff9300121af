/*
 * Response wrapper for a recharge list whose data holds the results and a total size, read through
 * null-guarded shortcuts.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.request.ArrayErrorDetectableModel;

import java.util.List;

/**
 * 充值列表
 */
public class DMRRechageList extends ArrayErrorDetectableModel {

    private DMRRechargeListData data;

    public DMRRechargeListData getData() {
        return data;
    }

    public void setData(DMRRechargeListData data) {
        this.data = data;
    }

    /**
     * Null when either data or its result list is null.
     */
    public List<DMRechargeListItem> getRechargeList() {
        return data != null && data.getResults() != null ? data.getResults() : null;
    }

    /**
     * Zero when data is missing.
     */
    public int getTotalSize() {
        return data != null ? data.getTotalSize() : 0;
    }

}
