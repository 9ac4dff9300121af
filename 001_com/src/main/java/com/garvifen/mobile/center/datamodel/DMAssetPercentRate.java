/*
 * Holds rate data: one numeric real rate beside display, rebate and description strings that are
 * stored independently of it.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

public class DMAssetPercentRate extends DataModel {
    /**
     * The only numeric rate; no member keeps displayRate or rebateRate consistent with it.
     */
    private double realRate;

    private String displayRate;

    /**
     * The rebate rate is kept as text, like displayRate, and is not parsed here.
     */
    private String rebateRate;
    private String displayDes;

    public double getRealRate() {
        return realRate;
    }

    public void setRealRate(final double realRate) {
        this.realRate = realRate;
    }

    public String getDisplayRate() {
        return displayRate;
    }

    public void setDisplayRate(final String displayRate) {
        this.displayRate = displayRate;
    }

    public String getRebateRate() {
        return rebateRate;
    }

    public void setRebateRate(final String rebateRate) {
        this.rebateRate = rebateRate;
    }

    public String getDisplayDes() {
        return displayDes;
    }

    public void setDisplayDes(final String displayDes) {
        this.displayDes = displayDes;
    }
}
