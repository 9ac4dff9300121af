/*
 * Wraps a list of MoneyLoan objects as the data payload of a model extending
 * ObjectErrorDetectableModel. The list is returned exactly as set.
 */
package com.garvifen.mobile.expgold.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.model.MoneyLoan;

import java.util.List;

public class DMRExpGoldList extends ObjectErrorDetectableModel {

    private List<MoneyLoan> data;

    public List<MoneyLoan> getData() {
        return data;
    }

    public void setData(List<MoneyLoan> data) {
        this.data = data;
    }
}
