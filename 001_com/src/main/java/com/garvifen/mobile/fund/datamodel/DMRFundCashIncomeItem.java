/*
 * Wraps a List of DMFundCashIncomeItem as data; setData stores the given reference and getData
 * returns that same list, or null if unset.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.List;

public class DMRFundCashIncomeItem extends ObjectErrorDetectableModel {
    private List<DMFundCashIncomeItem> data;


    public List<DMFundCashIncomeItem> getData() {
        return data;
    }

    public void setData(List<DMFundCashIncomeItem> data) {
        this.data = data;
    }
}
