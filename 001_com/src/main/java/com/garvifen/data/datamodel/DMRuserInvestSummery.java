/*
 * Carries a DMuserInvestSummery payload on an ObjectErrorDetectableModel; with only the implicit
 * constructor, data stays null until setData runs.
 */
package com.garvifen.data.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRuserInvestSummery  extends ObjectErrorDetectableModel {
    private DMuserInvestSummery data;

    public DMuserInvestSummery getData() {
        return data;
    }

    public void setData(DMuserInvestSummery data) {
        this.data = data;
    }
}
