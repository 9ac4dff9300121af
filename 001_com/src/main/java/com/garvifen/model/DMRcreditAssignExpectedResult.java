/*
 * ObjectErrorDetectableModel whose payload is a CreditAssignExpectedResult, reached through
 * getData and setData.
 */
package com.garvifen.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRcreditAssignExpectedResult extends ObjectErrorDetectableModel {

    private CreditAssignExpectedResult data;

    public CreditAssignExpectedResult getData() {
        return data;
    }

    public void setData(CreditAssignExpectedResult data) {
        this.data = data;
    }
}
