package com.garvifen.mobile.inscurrent.datamodel;

import com.garvifen.base.model.DataModel;
import java.util.List;

/**
 * One page of transfers (in or out) of the insurance current account.
 */
public class DMInscurrentTransferData extends DataModel {

    private int totalSize;
    private List<DMInscurrentTrasferItem> results;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<DMInscurrentTrasferItem> getResults() {
        return results;
    }

    public void setResults(List<DMInscurrentTrasferItem> results) {
        this.results = results;
    }
}
