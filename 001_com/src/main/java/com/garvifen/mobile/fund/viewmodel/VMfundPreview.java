/*
 * A view model that carries the data for a fund purchase preview: fund name, code and net value,
 * amount limits, rate, card list, cash-account data and several flags. Callers fill it through
 * setters. Some setters take boxed Boolean values and fold null to false as they store them.
 * isSupportFuLi and minFuLiInvestAmount instead keep null as given and fold it to false or 0 when
 * read. isSubscribe is the one derived value: it classifies the fund from the status string.
 */
package com.garvifen.mobile.fund.viewmodel;

import android.text.TextUtils;

import com.garvifen.base.viewmodel.ViewModel;
import com.garvifen.mobile.fund.datamodel.DMfundBuyCardInfo;
import com.garvifen.mobile.fund.datamodel.DMfundCash;

import java.util.List;

public class VMfundPreview extends ViewModel {
    private static final String FUND_TYPE_BUY = "1";        // 基金类型  1： 购买  2： 认购
    /**
     * isSubscribe compares status against this value. FUND_TYPE_BUY is the other status value
     * named in the comment above.
     */
    private static final String FUND_TYPE_SUBSCRIBE = "2";
    private String status;
    private String confirmDate;    // 成功份额 远期确认日期
    private String fundTitle;       // 基金名称
    private String code;            // 基金代码
    private String topTips;
    private boolean isUseCashOk;
    private String buyRate;            // 折后费率
    private List<DMfundBuyCardInfo> cards;  // 银行卡列表
    /**
     * Both limits are stored as given and read 0.0 until set. This class does not compare them
     * with each other.
     */
    private double maxAmount;       // 最大投资额
    private double minAmount;       // 最小投资额
    private String netValue;
    private String netValueDate;    // 净值日期
    private double discount;        // 五折规定
    private DMfundCash cash;
    private boolean isStrategyFund;
    private boolean isBuyStrategyFund;
    private String fuLiTips;
    private String activityUrl;
    private Boolean isSupportFuLi;
    private Integer minFuLiInvestAmount;
    private boolean isMaxBanksNum;

    /**
     * Reads the isOpenCashAccount field declared further down. Java allows this, and the flag is
     * false until setOpenCashAccount runs.
     */
    public boolean isOpenCashAccount() {
        return isOpenCashAccount;
    }

    public void setOpenCashAccount(boolean isOpenCashAccount) {
        this.isOpenCashAccount = isOpenCashAccount;
    }

    private boolean isOpenCashAccount; // 增加标志判断是否开通活期理财

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public DMfundCash getCash() {
        return cash;
    }

    public void setCash(DMfundCash cash) {
        this.cash = cash;
    }

    /**
     * Returns a Boolean, but the backing field is a primitive. The value is autoboxed and is never
     * null.
     */
    public Boolean getUseCashOk() {
        return isUseCashOk;
    }

    public void setUseCashOk(Boolean useCashOk) {
        // A null argument is stored as false, so callers may pass an unset server value directly.
        isUseCashOk = useCashOk != null ? useCashOk : false;
    }

    public boolean isStrategyFund() {
        return isStrategyFund;
    }

    /**
     * Same null-to-false rule as setUseCashOk, written as an explicit branch.
     */
    public void setStrategyFund(Boolean strategyFund) {
        if (strategyFund != null) {
            isStrategyFund = strategyFund;
        } else {
            isStrategyFund = false;
        }
    }

    public boolean isBuyStrategyFund() {
        return isBuyStrategyFund;
    }

    public void setBuyStrategyFund(boolean isBuyStrategyFund) {
        this.isBuyStrategyFund = isBuyStrategyFund;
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

    /**
     * The field stays an Integer so that null can be stored. Reads turn null into 0, so an unset
     * minimum and a minimum of zero look the same.
     */
    public int getMinFuLiInvestAmount() {
        return minFuLiInvestAmount != null ? minFuLiInvestAmount : 0;
    }

    public void setMinFuLiInvestAmount(Integer minFuLiInvestAmount) {
        this.minFuLiInvestAmount = minFuLiInvestAmount;
    }

    /**
     * The null-to-false fold happens here, at read time. setSupportFuLi keeps whatever it is
     * given, including null.
     */
    public boolean isSupportFuLi() {
        return isSupportFuLi != null ? isSupportFuLi : false;
    }

    public void setSupportFuLi(Boolean isSupportFuLi) {
        this.isSupportFuLi = isSupportFuLi;
    }

    public boolean isMaxBanksNum() {
        return isMaxBanksNum;
    }

    public void setIsMaxBanksNum(boolean isMaxBanksNum) {
        this.isMaxBanksNum = isMaxBanksNum;
    }


    /**
     * 是否为认购型基金
     */
    public boolean isSubscribe() {
        // A null or empty status counts as a subscription. Traces: null gives true, "2" gives
        // true, "1" gives false, and any other non-empty value gives false.
        return TextUtils.isEmpty(status) ? true : status.equals(FUND_TYPE_SUBSCRIBE);
    }

    /**
     * Returns the same list object passed to setCards, not a copy. Changes made through either
     * reference are visible to the other.
     */
    public List<DMfundBuyCardInfo> getCards() {
        return cards;
    }

    public void setCards(List<DMfundBuyCardInfo> cards) {
        this.cards = cards;
    }

    public String getConfirmDate() {
        return confirmDate;
    }

    public void setConfirmDate(String confirmDate) {
        this.confirmDate = confirmDate;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBuyRate() {
        return buyRate;
    }

    public void setBuyRate(String buyRate) {
        this.buyRate = buyRate;
    }

    public String getTopTips() {
        return topTips;
    }

    public void setTopTips(String topTips) {
        this.topTips = topTips;
    }

    public String getFundTitle() {
        return fundTitle;
    }

    public void setFundTitle(String fundTitle) {
        this.fundTitle = fundTitle;
    }

    public String getNetValue() {
        return netValue;
    }

    public void setNetValue(String netValue) {
        this.netValue = netValue;
    }

    public String getNetValueDate() {
        return netValueDate;
    }

    public void setNetValueDate(String netValueDate) {
        this.netValueDate = netValueDate;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public double getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(double maxAmount) {
        this.maxAmount = maxAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
