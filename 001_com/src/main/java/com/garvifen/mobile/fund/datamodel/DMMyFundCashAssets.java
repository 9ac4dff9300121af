/*
 * Holds the cash fund's total asset and yesterday's earning as boxed values, returned exactly as
 * set. Either may be null and needs a check before unboxing.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

public class DMMyFundCashAssets extends DataModel {

    private Double totalAsset;// "总资产"
    private Double yesterdayEarning;// "昨日收益"
    
    public Double getTotalAsset() {
        return totalAsset;
    }
    public void setTotalAsset(Double totalAsset) {
        this.totalAsset = totalAsset;
    }
    public Double getYesterdayEarning() {
        return yesterdayEarning;
    }
    public void setYesterdayEarning(Double yesterdayEarning) {
        this.yesterdayEarning = yesterdayEarning;
    }
}
