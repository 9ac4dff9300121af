/*
 * Groups two recommendation entries, a DMrecommendCurrent under current and a DMrecommendRegular
 * under loan. Either may be null until its setter runs, so readers must check each before using
 * its fields.
 */
package com.garvifen.mobile.common.datamodel;

import com.garvifen.base.model.DataModel;

public class DMrecommendLoan extends DataModel {

    private DMrecommendCurrent current;
    private DMrecommendRegular loan;

    public DMrecommendCurrent getCurrent() {
        return current;
    }

    public void setCurrent(DMrecommendCurrent current) {
        this.current = current;
    }

    public DMrecommendRegular getLoan() {
        return loan;
    }

    public void setLoan(DMrecommendRegular loan) {
        this.loan = loan;
    }
}
