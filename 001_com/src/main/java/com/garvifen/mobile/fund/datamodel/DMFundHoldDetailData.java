/*
 * Holds one fund holding's detail and turns most raw numbers into display strings when they are
 * read. Most numeric getters return "--" for a null value; otherwise they run the value through
 * Formatter and often add the yuan or share label from App resources. Most flag getters map null
 * to false. Two getters also write state: getDividendState stores 0 in place of null, and
 * getBuyConfirming sets shouldShowBuyConfirming, which isShouldShowBuyConfirming reports only
 * after that call.
 */
package com.garvifen.mobile.fund.datamodel;

import android.text.TextUtils;

import com.garvifen.base.model.DataModel;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.common.Formatter;

import java.util.List;

public class DMFundHoldDetailData extends DataModel {

    private String name;// "基金简称",
    private String code;// "基金代码", // 列表选中基金的基金代码
    private String category;// "基金分类", // 基金的理财类型
    private Boolean isMoney;// //是否是富有宝
    private Double totalEarning;// "总收益", // 原始数据
    private Double dayEarning;// "日收益", 原始数据
    private String date;// "日期",======>>>>年月日
    private Boolean isEstimating;// "isEstimating":true ,//true代表估计，false代表确定
    private Integer dividendState;// "分红状态"
    private Double netValue;// 净值
    private String dividendType;
    
    public String getDividendType() {
        return dividendType;
    }

    /**
     * Stays raw: its getter returns the boxed value with no formatting, unlike the other amounts.
     */
    private Double earningPer10000;// "每万份基金收益"
    private Float dailyIncrease; // 涨幅
    private Double amount;// "金额",======>>>>>>原始数据
    private Double buyConfirming; // 原始数据
    private Double confirmedShares;
    /**
     * These flags have no setters here; their getters turn null into false.
     */
    private Boolean isPurchaseOk;// 是否可以申购
    private Boolean isWithdrawOk;// 是否可以赎回
    private Boolean isTransferOk;// 是否可以转换
    private Boolean isStrategyFund;
    private Boolean isValuagrwOk;// 是否可以加定投
    private DMfundHoldDetailTip fuLiTips; 
    private Boolean isSupportFuLi; //是否支持
    private Double defaultTodayEarning;// 历史收益
    private List<DMFundHoldDetailTradingItem> tradingRecords;// 交易记录
    private List<DMfundCenterFundInfo> otherFund;// 基金名字和code（就当股票代码）数组
    private List<DMfundCenterFundInfo> holdFund;// 基金名字和code（就当股票代码）数组
    private List<DMFundHoldeDetailTrendItem> trendOf30days;
    private Double rateOf7days;//  7日率
    
    /**
     * Derived, not received: it stays false until getBuyConfirming runs with a non-null amount,
     * and then it tracks whether that amount is non-zero.
     */
    private boolean shouldShowBuyConfirming;

    /**
     * Reflects only the last getBuyConfirming call. Read first, it returns false even when a
     * non-zero amount is stored, and a later setBuyConfirming does not update it.
     */
    public boolean isShouldShowBuyConfirming() {
        return shouldShowBuyConfirming;
    }

    public Float getDailyIncrease() {
        return dailyIncrease;
    }

    public List<DMfundCenterFundInfo> getOtherFund() {
        return otherFund;
    }

    public void setOtherFund(List<DMfundCenterFundInfo> otherFund) {
        this.otherFund = otherFund;
    }

    public List<DMfundCenterFundInfo> getHoldFund() {
        return holdFund;
        
    }

    public void setHoldFund(List<DMfundCenterFundInfo> holdFund) {
        this.holdFund = holdFund;
    }

    /**
     * Returns a primitive, mapping a null flag to false so callers can use it directly in
     * conditions.
     */
    public boolean getStrategyFund() {
        return isStrategyFund != null ? isStrategyFund.booleanValue() : false;
    }

    public void setStrategyFund(Boolean isStrategyFund) {
        this.isStrategyFund = isStrategyFund;
    }

    public void setDailyIncrease(Float dailyIncrease) {
        this.dailyIncrease = dailyIncrease;
    }

    public Boolean getSupportFuLi() {
        return isSupportFuLi != null ? isSupportFuLi : false;
    }

    public void setSupportFuLi(Boolean isSupportFuLi) {
        this.isSupportFuLi = isSupportFuLi;
    }

    public DMfundHoldDetailTip getFuLiTips() {
        return fuLiTips;
    }

    public void setFuLiTips(DMfundHoldDetailTip fuLiTips) {
        this.fuLiTips = fuLiTips;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns an empty string in place of null or empty, so callers can compare or concatenate it
     * without a null check; getCategory does the same.
     */
    public String getCode() {
        return !TextUtils.isEmpty(code) ? code : "";
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCategory() {
        return !TextUtils.isEmpty(category) ? category : "";
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Boolean getIsMoney() {
        return isMoney;
    }

    public void setIsMoney(Boolean isMoney) {
        this.isMoney = isMoney;
    }

    /**
     * The Double is first turned into its Double.toString text, so 12.5 becomes "12.5", which is
     * then handed to Formatter.formatTwoDecimalsString. Null gives "--", and unlike getDayEarning
     * and getAmount no yuan label is added.
     */
    public String getTotalEarning() {
        return totalEarning != null ? Formatter.formatTwoDecimalsString("" + totalEarning) : "--";
    }

    public void setTotalEarning(Double totalEarning) {
        this.totalEarning = totalEarning;
    }

    /**
     * Appends the yuan label from the app's string resources, so App.getInstance() must be
     * available; null yields "--" without the label.
     */
    public String getDayEarning() {
        return dayEarning != null ? Formatter.formatTwoDecimalsString("" + dayEarning) + App.getInstance().getString(R.string.yuan_label) : "--";
    }

    public void setDayEarning(Double dayEarning) {
        this.dayEarning = dayEarning;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Boolean getIsEstimating() {
        return isEstimating;
    }

    public void setIsEstimating(Boolean isEstimating) {
        this.isEstimating = isEstimating;
    }

    /**
     * Replaces a null state with 0 and keeps it, so after the first call the field is never null,
     * and the unboxing return cannot throw.
     */
    public int getDividendState() {
        if (dividendState == null)
            dividendState = 0;
        return dividendState;
    }

    public void setDividendState(Integer dividendState) {
        this.dividendState = dividendState;
    }

    /**
     * Uses the four-decimal formatter rather than the two-decimal string path used for amounts;
     * null gives "--".
     */
    public String getNetValue() {
        return netValue != null ? Formatter.getFourDecimalFormat().format(netValue) : "--";
    }

    public void setNetValue(Double netValue) {
        this.netValue = netValue;
    }

    public String getAmount() {
        return amount != null ? Formatter.formatTwoDecimalsString("" + amount) + App.getInstance().getString(R.string.yuan_label) : "--";
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    /**
     * Starts from "--" for a null amount and leaves the flag untouched. Otherwise it formats the
     * value with the yuan label and sets shouldShowBuyConfirming: 0.0 yields the formatted zero
     * text but sets the flag false, while 150.0 sets it true.
     */
    public String getBuyConfirming() {
        String temp = "--";
        // 待确认金额；为 0 时不显示
        if (buyConfirming != null) {
            temp = Formatter.formatTwoDecimalsString("" + buyConfirming) + App.getInstance().getString(R.string.yuan_label);
            // Compares after unboxing to double, so 0.0 and -0.0 both count as zero.
            if (0 == buyConfirming) {
                shouldShowBuyConfirming = false;
            } else {
                shouldShowBuyConfirming = true;
            }
        }

        return temp ;
    }

    public void setBuyConfirming(Double buyConfirming) {
        this.buyConfirming = buyConfirming;
    }

    /**
     * Appends the share label (fen_label) rather than the yuan label; null gives "--".
     */
    public String getConfirmedShares() {
        return confirmedShares != null ? Formatter.formatTwoDecimalsString("" + confirmedShares)  + App.getInstance().getString(R.string.fen_label) : "--";
    }

    public void setConfirmedShares(Double confirmedShares) {
        this.confirmedShares = confirmedShares;
    }


    public Double getEarningPer10000() {
        return earningPer10000;
    }

    public void setEarningPer10000(Double earningPer10000) {
        this.earningPer10000 = earningPer10000;
    }

    /**
     * Four-decimal formatting followed by a literal "%", so 2.5 gives the formatted number then
     * the percent sign; null gives "--" without the sign.
     */
    public String getRateOf7days() {
        return rateOf7days != null ? Formatter.getFourDecimalFormat().format(rateOf7days) + "%" : "--";
    }

    public void setRateOf7days(Double rateOf7days) {
        this.rateOf7days = rateOf7days;
    }

    public Double getDefaultTodayEarning() {
        return defaultTodayEarning;
    }

    public void setDefaultTodayEarning(Double defaultTodayEarning) {
        this.defaultTodayEarning = defaultTodayEarning;
    }

    public List<DMFundHoldeDetailTrendItem> getTrendOf30days() {
        return trendOf30days;
    }

    public void setTrendOf30days(List<DMFundHoldeDetailTrendItem> trendOf30days) {
        this.trendOf30days = trendOf30days;
    }

    public List<DMFundHoldDetailTradingItem> getTradingRecords() {
        return tradingRecords;
    }

    public void setTradingRecords(List<DMFundHoldDetailTradingItem> tradingRecords) {
        this.tradingRecords = tradingRecords;
    }

    /**
     * Maps a null flag to false, so the returned Boolean is never null; the three getters below do
     * the same.
     */
    public Boolean getIsPurchaseOk() {
        return isPurchaseOk == null ? false : isPurchaseOk;
    }

    public Boolean getIsWithdrawOk() {
        return isWithdrawOk == null ? false : isWithdrawOk;
    }

    public Boolean getIsValuagrwOk() {
        return isValuagrwOk == null ? false : isValuagrwOk;
    }

    public Boolean getIsTransferOk() {
        return isTransferOk == null ? false : isTransferOk;
    }

}
