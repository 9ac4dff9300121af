package com.garvifen.mobile.inscurrent.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

/**
 * Wraps one income record in an error-detecting response; data stays null until the setter is
 * called.
 */
public class DMRInsCurrentIncome extends ObjectErrorDetectableModel {
    private DMInsCurrentIncomeData data;

    public DMInsCurrentIncomeData getData() {
        return data;
    }

    public void setData(DMInsCurrentIncomeData data) {
        this.data = data;
    }
}
