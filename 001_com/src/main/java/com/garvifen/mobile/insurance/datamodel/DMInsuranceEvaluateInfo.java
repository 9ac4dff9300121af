/*
 * Pairs an evaluation id with its result string, both stored as given and null until set;
 * DMInsuranceBuyInfo holds one of these.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;

public class DMInsuranceEvaluateInfo extends DataModel {

    private String evaluateId;

    private String evaluateResult;

    public String getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(String evaluateId) {
        this.evaluateId = evaluateId;
    }

    public String getEvaluateResult() {
        return evaluateResult;
    }

    public void setEvaluateResult(String evaluateResult) {
        this.evaluateResult = evaluateResult;
    }
}
