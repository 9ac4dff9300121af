package com.garvifen.mobile.inscurrent.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

/**
 * Insurance current-account channel product for the channel screen; status is the buy button text.
 */
public class VMInscurrentChannel extends ViewModel {

    private String id;
    private String name;
    private String desc;
    private double rate;
    private int minBuyAmount;
    private int maxBuyAmount;
    private int stepBuyAmount;
    private boolean isInvestCurrent;
    private String tips;
    private String dayIncomeTips;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public int getMinBuyAmount() {
        return minBuyAmount;
    }

    public void setMinBuyAmount(int minBuyAmount) {
        this.minBuyAmount = minBuyAmount;
    }

    public int getMaxBuyAmount() {
        return maxBuyAmount;
    }

    public void setMaxBuyAmount(int maxBuyAmount) {
        this.maxBuyAmount = maxBuyAmount;
    }

    public int getStepBuyAmount() {
        return stepBuyAmount;
    }

    public void setStepBuyAmount(int stepBuyAmount) {
        this.stepBuyAmount = stepBuyAmount;
    }

    public boolean isInvestCurrent() {
        return isInvestCurrent;
    }

    public void setIsInvestCurrent(boolean isInvestCurrent) {
        this.isInvestCurrent = isInvestCurrent;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getDayIncomeTips() {
        return dayIncomeTips;
    }

    public void setDayIncomeTips(String dayIncomeTips) {
        this.dayIncomeTips = dayIncomeTips;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
