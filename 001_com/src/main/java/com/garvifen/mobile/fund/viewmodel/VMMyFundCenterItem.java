/*
 * Builds one row of the fund center position list, turning raw Double values into display strings
 * and matching text colors as they are set. Each numeric setter maps null to "--" and formats
 * other values through Formatter, using two decimals for money and the four-decimal format for net
 * value and seven-day rate. The two earning setters also pick a color from the sign of the value
 * and add a "+" before positive text. The color fields have no setters of their own, so they are
 * filled only as a side effect of setDayEarning and setTotalEarning.
 */
package com.garvifen.mobile.fund.viewmodel;

import android.support.v4.content.ContextCompat;

import com.garvifen.base.viewmodel.ViewModel;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.common.Formatter;

/**
 * 基金中心仓位界面，基金列表Item
 */
public class VMMyFundCenterItem extends ViewModel {
    private String category;
    private boolean isStrategyFund;
    private String name;
    private String code;
    /**
     * 持仓
     */
    private String amount;
    /**
     * 净值
     */
    private String netValue;
    /**
     * 当日收益（普通基金），历史收益（货币基金）
     */
    private String dayEarning;
    /**
     * 累计收益
     */
    private String totalEarning;
    /**
     * 货币基金，到哪一日为止的历史收益
     */
    private String date;
    private boolean isMoney;
    /**
     * 货币基金 近7日年化率
     */
    private String rateOf7days;

    private boolean isEstimating;  //最近一个工作日的交易是否已经确认（是否是预估值）

    private String buySize;
    private String redeemSize;

    /**
     * 昨日收益的颜色
     */
    private int dayEarningColor;
    /**
     * 累计收益的颜色
     */
    private int totalEarningColor;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isStrategyFund() {
        return isStrategyFund;
    }

    public void setStrategyFund(boolean isStrategyFund) {
        this.isStrategyFund = isStrategyFund;
    }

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

    public String getAmount() {
        return amount;
    }

    /**
     * Passes the Double's string form, such as "500.0" for 500.0, to
     * Formatter.formatTwoDecimalsString; null shows as "--".
     */
    public void setAmount(Double amount) {
        if(amount == null){
            this.amount = "--";
        }else{
            this.amount = Formatter.formatTwoDecimalsString(amount+"");
        }
    }

    public String getNetValue() {
        return netValue;
    }

    /**
     * Unlike the money fields, formats the number itself through the shared four-decimal format
     * instead of passing its text.
     */
    public void setNetValue(Double netValue) {
        if(netValue == null){
            this.netValue = "--";
        }else{
            this.netValue = Formatter.getFourDecimalFormat().format(netValue);
        }
    }

    public String getDayEarning() {
        return dayEarning;
    }

    /**
     * Sets the text and its color in one call, so the color getter is only meaningful after this
     * runs.
     */
    public void setDayEarning(Double dayEarning) {
        if(dayEarning == null){
            this.dayEarning = "--";
            // The null case shows the same normal color as a zero earning, so "--" never appears
            // in the gain or loss color.
            this.dayEarningColor = App.getInstance().getResources().getColor(R.color.fund_center_item_normal_value);
        }else{
            this.dayEarning = Formatter.formatTwoDecimalsString(dayEarning+"");
            // Only positive values get a "+" added in front of the formatted text; for 12.5 the
            // result is "+" followed by the formatter's text for "12.5", shown in the orange
            // color.
            if(dayEarning>0){
                this.dayEarning = "+"+ this.dayEarning;
                this.dayEarningColor = ContextCompat.getColor(App.getInstance(),R.color.ui_base_color_orange);
            } else if(dayEarning<0){
                this.dayEarningColor = ContextCompat.getColor(App.getInstance(),R.color.fund_center_item_green);
            } else if(dayEarning == 0){
                this.dayEarningColor = ContextCompat.getColor(App.getInstance(),R.color.fund_center_item_normal_value);
            }
        }
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTotalEarning() {
        return totalEarning;
    }

    /**
     * Same rules as setDayEarning, applied to the total earning text and its color.
     */
    public void setTotalEarning(Double totalEarning) {
        if(totalEarning == null){
            this.totalEarning = "--";
            this.totalEarningColor = App.getInstance().getResources().getColor(R.color.fund_center_item_normal_value);
        }else{
            this.totalEarning = Formatter.formatTwoDecimalsString(totalEarning+"");
            if(totalEarning>0){
                this.totalEarning = "+"+ this.totalEarning;
                this.totalEarningColor = App.getInstance().getResources().getColor(R.color.ui_base_color_orange);
            } else if(totalEarning<0){
                this.totalEarningColor = App.getInstance().getResources().getColor(R.color.fund_center_item_green);
            } else{
                this.totalEarningColor = App.getInstance().getResources().getColor(R.color.fund_center_item_normal_value);
            }
        }
    }

    public boolean isMoney() {
        return isMoney;
    }

    public void setIsMoney(boolean isMoney) {
        this.isMoney = isMoney;
    }

    public String getRateOf7days() {
        return rateOf7days;
    }

    /**
     * Uses the same four-decimal format as setNetValue, with "--" for null.
     */
    public void setRateOf7days(Double rateOf7days) {
        if(rateOf7days == null){
            this.rateOf7days = "--";
        }else{
            this.rateOf7days = Formatter.getFourDecimalFormat().format(rateOf7days);
        }
    }

    public boolean isEstimating() {
        return isEstimating;
    }

    public void setIsEstimating(boolean isEstimating) {
        this.isEstimating = isEstimating;
    }

    public String getBuySize() {
        return buySize;
    }

    public void setBuySize(String buySize) {
        this.buySize = buySize;
    }

    public String getRedeemSize() {
        return redeemSize;
    }

    public void setRedeemSize(String redeemSize) {
        this.redeemSize = redeemSize;
    }

    /**
     * Returns 0 until setDayEarning has run, since nothing else assigns this field.
     */
    public int getDayEarningColor() {
        return dayEarningColor;
    }

    /**
     * Likewise 0 until setTotalEarning has run.
     */
    public int getTotalEarningColor() {
        return totalEarningColor;
    }
}
