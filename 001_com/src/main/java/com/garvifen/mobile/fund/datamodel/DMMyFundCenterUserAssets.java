/*
 * Carries three boxed Double totals (total asset, day earning and total earning) with a getter and
 * setter each; every value stays null until set, so unbox only after a null check.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

public class DMMyFundCenterUserAssets extends DataModel {
   private Double totalAsset;
   private Double dayEarning;
   private Double totalEarning;

    public Double getTotalAsset() {
        return totalAsset;
    }

    public void setTotalAsset(Double totalAsset) {
        this.totalAsset = totalAsset;
    }

    public Double getDayEarning() {
        return dayEarning;
    }

    public void setDayEarning(Double dayEarning) {
        this.dayEarning = dayEarning;
    }

    public Double getTotalEarning() {
        return totalEarning;
    }

    public void setTotalEarning(Double totalEarning) {
        this.totalEarning = totalEarning;
    }
}
