/*
 * Holds a rate in two forms: numeric real and rebate rates, and a display rate and description as
 * strings.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.model.DataModel;

public class DMPercentRate extends DataModel {
    private double realRate;
    private double rebateRate;
    /**
     * Stored as received; nothing here formats it from realRate or rebateRate, so the text and the
     * numbers can differ.
     */
    private String displayRate;
    private String displayDes;

    public double getRealRate() {
        return realRate;
    }

    public void setRealRate(double realRate) {
        this.realRate = realRate;
    }

    public double getRebateRate() {
        return rebateRate;
    }

    public void setRebateRate(double rebateRate) {
        this.rebateRate = rebateRate;
    }

    public String getDisplayRate() {
        return displayRate;
    }

    public void setDisplayRate(String displayRate) {
        this.displayRate = displayRate;
    }

    public String getDisplayDes() {
        return displayDes;
    }

    public void setDisplayDes(String displayDes) {
        this.displayDes = displayDes;
    }
}
