/*
 * Gathers the data for a fund purchase preview. That covers the selectable cards, the fund's
 * terms, bank count and risk flags, a cash object with its availability flags, welfare-balance
 * support and minimum, tip texts, an activity link and two strategy-fund flags. Boolean getters
 * differ in null handling. getOpenCashAccount, getUseCashOk and getBuyStrategyFund map null to
 * false, while getStrategyFund and getSupportFuLi return null as stored.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMfundBuyPreview extends DataModel {

    /**
     * Primitive flag written by both setMaxBanksNum and setIsMaxBanksNum, so either setter leaves
     * the same state.
     */
    private boolean isMaxBanksNum;
    private boolean isBeyondRisk;
    /**
     * getCards and setCards pass the same list reference in and out, so changes made through the
     * returned list show up in this object.
     */
    private List<DMfundBuyCardInfo> cards;
    private DMfundBuyFund fund;
    private String topTips;//服务费用的提示
    private Boolean isOpenCashAccount; // 是否开通财富金账户
    private DMfundCash cash;
    private Boolean isUseCashOk; // 使用财富金是否满足条件
    private Boolean isSupportFuLi; // 是否支持福利余额
    private Integer minFuLiInvestAmount; // 福利余额底线
    private String fuLiTips; // 福利余额的提示
    private String activityUrl;
    private Boolean isStrategyFund;
    private Boolean isBuyStrategyFund; // 是否购买了定投基金

    /**
     * The declared return type is Boolean, but the ternary yields a primitive, so the result is
     * never null; null maps to false.
     */
    public Boolean getOpenCashAccount() {
        return isOpenCashAccount == null ? false : isOpenCashAccount;
    }

    public void setOpenCashAccount(Boolean openCashAccount) {
        isOpenCashAccount = openCashAccount;
    }

    public DMfundCash getCash() {
        return cash;
    }

    public void setCash(DMfundCash cash) {
        this.cash = cash;
    }

    public Boolean getUseCashOk() {
        return isUseCashOk == null ? false : isUseCashOk;
    }

    public void setUseCashOk(Boolean useCashOk) {
        isUseCashOk = useCashOk;
    }

    /**
     * Returns the stored Boolean as is, so callers must check for null before unboxing, unlike
     * getBuyStrategyFund.
     */
    public Boolean getStrategyFund() {
        return isStrategyFund;
    }

    public void setStrategyFund(Boolean strategyFund) {
        isStrategyFund = strategyFund;
    }

    public Boolean getBuyStrategyFund() {
        return isBuyStrategyFund == null ? false : isBuyStrategyFund;
    }

    public void setBuyStrategyFund(Boolean buyStrategyFund) {
        isBuyStrategyFund = buyStrategyFund;
    }

    public String getFuLiTips() {
        return fuLiTips;
    }

    public void setFuLiTips(String fuLiTips) {
        this.fuLiTips = fuLiTips;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setMaxBanksNum(boolean maxBanksNum) {
        isMaxBanksNum = maxBanksNum;
    }

    /**
     * Can also return null, so a bare if (getSupportFuLi()) throws a NullPointerException when the
     * flag was never set.
     */
    public Boolean getSupportFuLi() {
        return isSupportFuLi;
    }

    public void setSupportFuLi(Boolean supportFuLi) {
        isSupportFuLi = supportFuLi;
    }

    /**
     * Boxed Integer with no default, so it returns null when no minimum was set.
     */
    public Integer getMinFuLiInvestAmount() {
        return minFuLiInvestAmount;
    }

    public void setMinFuLiInvestAmount(Integer minFuLiInvestAmount) {
        this.minFuLiInvestAmount = minFuLiInvestAmount;
    }

    public boolean isMaxBanksNum() {
        return isMaxBanksNum;
    }

    public void setIsMaxBanksNum(boolean maxBanksNum) {
        isMaxBanksNum = maxBanksNum;
    }

    public boolean isBeyondRisk() {
        return isBeyondRisk;
    }

    public void setIsBeyondRisk(boolean beyondRisk) {
        isBeyondRisk = beyondRisk;
    }

    public String getTopTips() {
        return topTips;
    }

    public void setTopTips(String topTips) {
        this.topTips = topTips;
    }

    public DMfundBuyFund getFund() {
        return fund;
    }

    public void setFund(DMfundBuyFund fund) {
        this.fund = fund;
    }

    public List<DMfundBuyCardInfo> getCards() {
        return cards;
    }

    public void setCards(List<DMfundBuyCardInfo> cards) {
        this.cards = cards;
    }
}
