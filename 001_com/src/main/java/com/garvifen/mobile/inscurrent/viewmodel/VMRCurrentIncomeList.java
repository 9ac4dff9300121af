/*
 * Wraps one VMCurrentIncomeListData object as data, and the setter and getter pass the reference
 * through unchanged.
 */
package com.garvifen.mobile.inscurrent.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

public class VMRCurrentIncomeList extends ViewModel {

    private VMCurrentIncomeListData data;

    public VMCurrentIncomeListData getData () {
        return data;
    }

    public void setData (VMCurrentIncomeListData data) {
        this.data = data;
    }
}
