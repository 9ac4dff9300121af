package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

/**
 * One page of a fund's notices: its rows and the total row count.
 */
public class DMnoticeListData extends DataModel {

    private int totalSize;
    private List<DMnoticeListItemData> results;

    public int getTotalSize() {
        return totalSize;
    }

    public List<DMnoticeListItemData> getResults() {
        return results;
    }
}
