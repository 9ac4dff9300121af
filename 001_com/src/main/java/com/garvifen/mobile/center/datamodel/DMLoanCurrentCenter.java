/*
 * Holds twelve string fields, among them buyUrl, redeemUrl and problemUrl, profit and capital
 * figures, and two prompt texts, each behind a plain getter and setter. Every value, even
 * numeric-looking ones such as yearRate and totalCapital, is kept as text, so nothing here parses,
 * formats or checks them and any arithmetic needs parsing by the caller.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

public class DMLoanCurrentCenter extends DataModel {

    private String buyUrl;
    private String redeemUrl;
    private String lastDayProfit;
    private String totalProfit;
    /**
     * Stored as text, so converting with Double.parseDouble throws NumberFormatException on a
     * value such as "5.2%", and NullPointerException when unset.
     */
    private String yearRate;
    private String totalCapital;
    private String redemption;
    private String wait4InvestConfirm;
    private String wait4RedeemConfirm;
    private String problemUrl;
    /**
     * promptDayText and promptYearText are separate strings; nothing ties them to lastDayProfit or
     * yearRate, so each must be set on its own.
     */
    private String promptDayText;
    private String promptYearText;

    public String getBuyUrl() {
        return buyUrl;
    }

    public void setBuyUrl(String buyUrl) {
        this.buyUrl = buyUrl;
    }

    public String getRedeemUrl() {
        return redeemUrl;
    }

    public void setRedeemUrl(String redeemUrl) {
        this.redeemUrl = redeemUrl;
    }

    public String getLastDayProfit() {
        return lastDayProfit;
    }

    public void setLastDayProfit(String lastDayProfit) {
        this.lastDayProfit = lastDayProfit;
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(String totalProfit) {
        this.totalProfit = totalProfit;
    }

    public String getYearRate() {
        return yearRate;
    }

    public void setYearRate(String yearRate) {
        this.yearRate = yearRate;
    }

    public String getTotalCapital() {
        return totalCapital;
    }

    public void setTotalCapital(String totalCapital) {
        this.totalCapital = totalCapital;
    }

    public String getRedemption() {
        return redemption;
    }

    public void setRedemption(String redemption) {
        this.redemption = redemption;
    }

    public String getWait4InvestConfirm() {
        return wait4InvestConfirm;
    }

    public void setWait4InvestConfirm(String wait4InvestConfirm) {
        this.wait4InvestConfirm = wait4InvestConfirm;
    }

    public String getWait4RedeemConfirm() {
        return wait4RedeemConfirm;
    }

    public void setWait4RedeemConfirm(String wait4RedeemConfirm) {
        this.wait4RedeemConfirm = wait4RedeemConfirm;
    }

    public String getProblemUrl() {
        return problemUrl;
    }

    public void setProblemUrl(String problemUrl) {
        this.problemUrl = problemUrl;
    }

    public String getPromptDayText() {
        return promptDayText;
    }

    public void setPromptDayText(String promptDayText) {
        this.promptDayText = promptDayText;
    }

    public String getPromptYearText() {
        return promptYearText;
    }

    public void setPromptYearText(String promptYearText) {
        this.promptYearText = promptYearText;
    }
}
