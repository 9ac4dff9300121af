/*
 * Holds one page of asset-flow results: a total count, the selector options, and the result items.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMAssetFlowData extends DataModel {

    /**
     * Kept separately from results, so it is not derived from that list's size and reads 0 when
     * absent.
     */
    private int total;
    private List<DMAssetSelectorItem> selector;
    private List<DMAssetFlowItem> results;


    public int getTotal() {
        return total;
    }

    public void setTotal(final int total) {
        this.total = total;
    }

    public List<DMAssetSelectorItem> getSelector() {
        return selector;
    }

    public void setSelector(final List<DMAssetSelectorItem> selector) {
        this.selector = selector;
    }



    public List<DMAssetFlowItem> getResults() {
        return results;
    }

    public void setResults(final List<DMAssetFlowItem> results) {
        this.results = results;
    }
}
