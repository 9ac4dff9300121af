/*
 * Holds two strings, a description and a body, behind getters and setters that store and return
 * the references unchanged.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;

public class DMCommonProblemsData extends DataModel {

    private static final String TAG = "DMCommonProblemsData";
    private String commonProblemsDesc;
    /**
     * This field has the same name as the one in DMCommonProblems, but here it is a String, not a
     * nested object.
     */
    private String commonProblems;

    public String getCommonProblemsDesc() {
        return commonProblemsDesc;
    }

    public void setCommonProblemsDesc(String commonProblemsDesc) {
        this.commonProblemsDesc = commonProblemsDesc;
    }

    public String getCommonProblems() {
        return commonProblems;
    }

    public void setCommonProblems(String commonProblems) {
        this.commonProblems = commonProblems;
    }
}
