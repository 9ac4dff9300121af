/*
 * Holds the totals and position list for a fund center screen. Three money figures arrive as
 * Double and are kept as display strings: null becomes "--", and any other value becomes
 * Formatter.formatTwoDecimalsString of the value's text. Several numeric setters take boxed types
 * and ignore null, so the field keeps its earlier value, starting at Java's zero default. The
 * position list starts empty and holds the VMMyFundCenterItem rows for the same screen.
 */
package com.garvifen.mobile.fund.viewmodel;

import android.text.TextUtils;

import com.garvifen.base.viewmodel.ViewModel;
import com.garvifen.mobile.common.Formatter;

import java.util.ArrayList;
import java.util.List;

public class VMMyFundCenter extends ViewModel {

    /**
     * 持仓总额
     */
    private String totalAsset;
    /**
     * 昨日收益
     */
    private String dayEarning;
    /**
     * 累计收益
     */
    private String totalEarning;

    /**
     * Primitive, so it reads 0.0 until setAmount receives a non-null value.
     */
    private double amount;

    private Double cashTotalAsset;

    private Double cashYesterdayEarning;

    /**
     * Starts as an empty list so getPositions is non-null by default; setPositions replaces the
     * reference, and a null passed there is stored as given.
     */
    private List<VMMyFundCenterItem> positions = new ArrayList<>();
    private String planStatus;
    private String planDate;
    private int planCount;
    private String bannerWord;
    private String bannerUrl;
    private int unUsedNumber;
    private int status;

    public Double getCashTotalAsset() {
        return cashTotalAsset;
    }

    public void setCashTotalAsset(Double cashTotalAsset) {
        this.cashTotalAsset = cashTotalAsset;
    }

    public Double getCashYesterdayEarning() {
        return cashYesterdayEarning;
    }

    public void setCashYesterdayEarning(Double cashYesterdayEarning) {
        this.cashYesterdayEarning = cashYesterdayEarning;
    }

    public String getPlanStatus() {
        return planStatus;
    }

    public void setPlanStatus(String planStatus) {
        this.planStatus = planStatus;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public int getPlanCount() {
        return planCount;
    }

    public void setPlanCount(int planCount) {
        this.planCount = planCount;
    }

    public int getUnUsedNumber() {
        return unUsedNumber;
    }

    /**
     * A null argument is skipped rather than unboxed, which avoids a NullPointerException and
     * leaves the previous count (0 at first).
     */
    public void setUnUsedNumber(Integer unUsedNumber) {
        if(unUsedNumber!=null){
            this.unUsedNumber = unUsedNumber;
        }
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        if(amount!=null){
            this.amount = amount;
        }
    }

    public int getStatus() {
        return status;
    }

    /**
     * Same null rule as setUnUsedNumber: a null status keeps the earlier value, which starts at 0.
     */
    public void setStatus(Integer status) {
        if(status!=null){
            this.status = status;
        }
    }

    public String getBannerWord() {
        return bannerWord;
    }

    public void setBannerWord(String bannerWord) {
        this.bannerWord = bannerWord;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    /**
     * Fills an empty or null field with "--" and stores it, so the getter never returns an empty
     * string even if the setter was never called.
     */
    public String getTotalAsset() {
        if(TextUtils.isEmpty(totalAsset)){
            totalAsset = "--";
        }
        return totalAsset;
    }

    /**
     * The Double goes to the formatter as its Java string: 1234.5 is passed as "1234.5", so the
     * formatter sees plain decimal text and not a number.
     */
    public void setTotalAsset(Double totalAsset) {
        if (totalAsset == null) {
            this.totalAsset = "--";
        } else {
            this.totalAsset = Formatter.formatTwoDecimalsString(totalAsset+"");
        }
    }

    public String getDayEarning() {
        if(TextUtils.isEmpty(dayEarning)){
            dayEarning = "--";
        }
        return dayEarning;
    }

    /**
     * Follows the same path as setTotalAsset, ending in either "--" or the formatter's two-decimal
     * text.
     */
    public void setDayEarning(Double dayEarning) {
        if (dayEarning == null) {
            this.dayEarning = "--";
        } else {
            this.dayEarning = Formatter.formatTwoDecimalsString(dayEarning+"");
        }
    }

    public String getTotalEarning() {
        if(TextUtils.isEmpty(totalEarning)){
            totalEarning = "--";
        }
        return totalEarning;
    }

    public void setTotalEarning(Double totalEarning) {
        if (totalEarning == null) {
            this.totalEarning = "--";
        } else {
            this.totalEarning = Formatter.formatTwoDecimalsString(totalEarning+"");
        }
    }

    public List<VMMyFundCenterItem> getPositions() {
        return positions;
    }

    public void setPositions(List<VMMyFundCenterItem> positions) {
        this.positions = positions;
    }
}
