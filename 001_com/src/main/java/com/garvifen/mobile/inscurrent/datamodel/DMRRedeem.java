package com.garvifen.mobile.inscurrent.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.List;

/**
 * Wraps a list of redeem entries in an error-detecting response; the list is null until set.
 */
public class DMRRedeem extends ObjectErrorDetectableModel {
    private List<DMRedeem> data;

    public List<DMRedeem> getData() {
        return data;
    }

    public void setData(List<DMRedeem> data) {
        this.data = data;
    }
}
