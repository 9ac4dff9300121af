/*
 * Wraps one DMCommonProblemsData object; the setter stores the given reference as is, and the
 * getter returns null until something has been set.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;

public class DMCommonProblems extends DataModel {

    private static final String TAG = "DMCommonProblems";
    private DMCommonProblemsData commonProblems;

    public DMCommonProblemsData getCommonProblems() {
        return commonProblems;
    }

    public void setCommonProblems(DMCommonProblemsData commonProblems) {
        this.commonProblems = commonProblems;
    }
}
