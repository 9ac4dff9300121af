/*
 * Wraps a List of DMFundRiskTest. Its accessors are named getDatas and setDatas while the field
 * itself is named data.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.List;

public class DMRFundRiskTest extends ObjectErrorDetectableModel {
    private List<DMFundRiskTest> data;
    public List<DMFundRiskTest> getDatas() {
        return data;
    }


    public void setDatas(List<DMFundRiskTest> data)
    {
        this.data = data;
    }

}
