package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

/**
 * One page of the history: its rows and the total row count.
 */
public class DMhistoryDividendData extends DataModel {

    private int totalSize;
    private List<DMhistoryDividendItemData> results;

    public int getTotalSize() {
        return totalSize;
    }

    public List<DMhistoryDividendItemData> getResults() {
        return results;
    }
}
