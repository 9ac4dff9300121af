/*
 * Holds three double totals plus a list of DMTotalIncomeProfit entries, exposed only through
 * getters and setters with no computation linking them.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMInsuranceAccount extends DataModel {

    private double interestYesterday;

    /**
     * Not derived from the other fields: nothing here sums list entries into this total, so
     * callers must set it separately.
     */
    private double interestSumTotal;

    private double totalInvestAmount;

    /**
     * Null until set; the stored list is the caller's own reference, and nothing limits it to
     * seven entries despite its name.
     */
    private List<DMTotalIncomeProfit> sevenDayInterestDatas;

    public double getInterestYesterday() {
        return interestYesterday;
    }

    public void setInterestYesterday(double interestYesterday) {
        this.interestYesterday = interestYesterday;
    }

    public double getInterestSumTotal() {
        return interestSumTotal;
    }

    public void setInterestSumTotal(double interestSumTotal) {
        this.interestSumTotal = interestSumTotal;
    }

    public double getTotalInvestAmount() {
        return totalInvestAmount;
    }

    public void setTotalInvestAmount(double totalInvestAmount) {
        this.totalInvestAmount = totalInvestAmount;
    }

    public List<DMTotalIncomeProfit> getSevenDayInterestDatas() {
        return sevenDayInterestDatas;
    }

    public void setSevenDayInterestDatas(List<DMTotalIncomeProfit> sevenDayInterestDatas) {
        this.sevenDayInterestDatas = sevenDayInterestDatas;
    }
}
