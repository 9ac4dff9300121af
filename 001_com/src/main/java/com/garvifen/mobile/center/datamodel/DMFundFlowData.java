/*
 * Wraps a single list of DMFundFlowItem; setData stores the caller's list reference, so later
 * changes to that list show here.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMFundFlowData extends DataModel {

    private List<DMFundFlowItem> data;

    public List<DMFundFlowItem> getData() {
        return data;
    }

    public void setData(List<DMFundFlowItem> data) {
        this.data = data;
    }
}
