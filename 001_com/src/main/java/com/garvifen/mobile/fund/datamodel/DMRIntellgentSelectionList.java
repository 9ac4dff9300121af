/*
 * Wraps a List of DMIntellgentSelectonData as data; setData keeps the given reference and getData
 * returns that same list, or null if unset.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.List;

public class DMRIntellgentSelectionList extends ObjectErrorDetectableModel {
    private List<DMIntellgentSelectonData> data;

    public List<DMIntellgentSelectonData> getData() {
        return data;
    }

    public void setData(List<DMIntellgentSelectonData> data) {
        this.data = data;
    }
}
