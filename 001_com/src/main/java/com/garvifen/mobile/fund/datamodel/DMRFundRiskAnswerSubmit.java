/*
 * Wraps a single DMFundRiskAnswerSubmit payload on top of ObjectErrorDetectableModel; getData
 * returns null until setData runs.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRFundRiskAnswerSubmit extends ObjectErrorDetectableModel{
    private DMFundRiskAnswerSubmit data;

    public DMFundRiskAnswerSubmit getData() {
        return data;
    }

    public void setData(DMFundRiskAnswerSubmit data) {
        this.data = data;
    }
}
