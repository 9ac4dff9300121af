/*
 * Plain holder for one fund's listing data: name, code, a money-fund flag, net value, increases
 * over several periods, and two extra figures used for money funds. Each getter returns exactly
 * what its setter stored, with no formatting, defaults or null handling. The boxed Float fields
 * stay null until set, so a caller that unboxes one must check for null first.
 */
package com.garvifen.mobile.fund.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

public class VMFundinfo extends ViewModel {
    private String name;
    private String code;
    /**
     * Primitive, so it reads false until setIsMoney is called, unlike the nullable Float fields
     * around it.
     */
    private boolean isMoney;
    /**
     * Boxed Float rather than float so that a missing value can stay null; every increase field
     * below follows the same rule.
     */
    private Float netValue;
    private Float dailyIncrease;
    private Float monthlyIncrease;
    private Float sixMonthsIncrease;
    private Float yearlyIncrease;
    //货币基金当日万份收益
    private Float earningPer10000;
    //货币基金近七日年化收益
    private Float rateOf7days;
    /**
     * Stored and returned as is, like the other increase fields, despite being declared after the
     * money-fund fields.
     */
    private Float totalIncrease;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isMoney() {
        return isMoney;
    }

    public void setIsMoney(boolean isMoney) {
        this.isMoney = isMoney;
    }

    public Float getNetValue() {
        return netValue;
    }

    public void setNetValue(Float netValue) {
        this.netValue = netValue;
    }

    public Float getDailyIncrease() {
        return dailyIncrease;
    }

    public void setDailyIncrease(Float dailyIncrease) {
        this.dailyIncrease = dailyIncrease;
    }

    public Float getMonthlyIncrease() {
        return monthlyIncrease;
    }

    public void setMonthlyIncrease(Float monthlyIncrease) {
        this.monthlyIncrease = monthlyIncrease;
    }

    public Float getSixMonthsIncrease() {
        return sixMonthsIncrease;
    }

    public void setSixMonthsIncrease(Float sixMonthsIncrease) {
        this.sixMonthsIncrease = sixMonthsIncrease;
    }

    public Float getYearlyIncrease() {
        return yearlyIncrease;
    }

    public void setYearlyIncrease(Float yearlyIncrease) {
        this.yearlyIncrease = yearlyIncrease;
    }

    public Float getTotalIncrease() {
        return totalIncrease;
    }

    public void setTotalIncrease(Float totalIncrease) {
        this.totalIncrease = totalIncrease;
    }

    public Float getEarningPer10000() {
        return earningPer10000;
    }

    public void setEarningPer10000(Float earningPer10000) {
        this.earningPer10000 = earningPer10000;
    }

    public Float getRateOf7days() {
        return rateOf7days;
    }

    public void setRateOf7days(Float rateOf7days) {
        this.rateOf7days = rateOf7days;
    }

}
