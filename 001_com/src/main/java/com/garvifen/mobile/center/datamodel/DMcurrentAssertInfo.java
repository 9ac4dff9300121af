/*
 * Holds yesterday's interest, an invested total, a cumulative interest total, a product id and a
 * daily interest series for one holding. The three amounts are boxed Doubles whose getters turn
 * null into 0.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMcurrentAssertInfo extends DataModel {

    private Double interestYesterday;
    private Double totalInvestAmount;
    private Double interestSumTotal;
    private String productId;
    private List<DMsevenDayInterestData> sevenDayInterestDatas;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Returns 0.0 when the field is unset, so callers never unbox null; for example, null gives
     * 0.0 and 1.25 gives 1.25. The conditional mixes Double and int, so the result is a double
     * that is boxed again on return.
     */
    public Double getInterestYesterday() {
        return interestYesterday != null ? interestYesterday : 0;
    }

    public void setInterestYesterday(Double interestYesterday) {
        this.interestYesterday = interestYesterday;
    }

    public Double getInterestSumTotal() {
        return interestSumTotal != null ? interestSumTotal : 0;
    }

    public void setInterestSumTotal(Double interestSumTotal) {
        this.interestSumTotal = interestSumTotal;
    }

    public Double getTotalInvestAmount() {
        return totalInvestAmount != null ? totalInvestAmount : 0;
    }

    public void setTotalInvestAmount(Double totalInvestAmount) {
        this.totalInvestAmount = totalInvestAmount;
    }

    /**
     * This getter has no fallback and returns null when no series was set.
     */
    public List<DMsevenDayInterestData> getSevenDayInterestDatas() {
        return sevenDayInterestDatas;
    }

    public void setSevenDayInterestDatas(List<DMsevenDayInterestData> sevenDayInterestDatas) {
        this.sevenDayInterestDatas = sevenDayInterestDatas;
    }
}
