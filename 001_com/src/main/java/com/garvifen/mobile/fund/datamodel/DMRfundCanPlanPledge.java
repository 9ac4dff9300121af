/*
 * Holds one DMfundCanPlanPledge payload as data on top of ObjectErrorDetectableModel; getData
 * returns null until setData is called.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRfundCanPlanPledge extends ObjectErrorDetectableModel {
    private DMfundCanPlanPledge data;

    public DMfundCanPlanPledge getData() {
        return data;
    }

    public void setData(DMfundCanPlanPledge data) {
        this.data = data;
    }
}
