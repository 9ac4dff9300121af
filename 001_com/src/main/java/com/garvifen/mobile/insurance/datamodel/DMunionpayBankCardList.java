/*
 * Holder for a results list of DMunionpayBankCard items; the setter stores the given list
 * reference and the getter returns that same list.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMunionpayBankCardList extends DataModel {
    private List<DMunionpayBankCard> results;

    public List<DMunionpayBankCard> getResults() {
        return results;
    }

    public void setResults(List<DMunionpayBankCard> results) {
        this.results = results;
    }
}
