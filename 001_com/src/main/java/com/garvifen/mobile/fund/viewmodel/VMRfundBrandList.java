/*
 * Wraps a list of VMfundBrand entries under a data field, stored and returned as the same
 * reference; toString prints that list's own text under a fixed label.
 */
package com.garvifen.mobile.fund.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

import java.util.List;

public class VMRfundBrandList extends ViewModel {

    private List<VMfundBrand> data;

    public List<VMfundBrand> getData() {
        return data;
    }

    public void setData(List<VMfundBrand> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "DMRfundBrandList{" +
                "data=" + data +
                '}';
    }
}
