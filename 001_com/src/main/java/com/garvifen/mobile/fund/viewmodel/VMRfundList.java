/*
 * Wraps a list of VMFundinfo entries in a data field, storing and returning the same reference
 * without copying or null checks.
 */
package com.garvifen.mobile.fund.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

import java.util.List;

public class VMRfundList extends ViewModel {
    private List<VMFundinfo > data;

    public List<VMFundinfo > getData() {
        return data;
    }

    public void setData(List<VMFundinfo > data) {
        this.data = data;
    }
}
