/*
 * Wraps a single DMcheckFundRisk payload on top of ObjectErrorDetectableModel; data stays null
 * until setData runs.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRcheckFundRisk extends ObjectErrorDetectableModel {
    private DMcheckFundRisk data;

    public DMcheckFundRisk getData() {
        return data;
    }

    public void setData(DMcheckFundRisk data) {
        this.data = data;
    }
}
