/*
 * Holds the risk type string of a risk answer submission, passed through its accessors unchanged.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

public class DMFundRiskAnswerSubmit extends DataModel {

    private String riskType;

    public String getRiskType() {
        return riskType;
    }

    public void setRiskType(String riskType) {
        this.riskType = riskType;
    }
    
    
}
