/*
 * Carries the user data for a home row: an available amount, a yesterday-income flag, task and
 * button texts with a URL, a current bid status, and a safeguard-deposit group made of a text, a
 * URL and two flags. The accessors store and return fields as they are, with no conversion or
 * checks.
 */
package com.garvifen.mobile.home.model;

import com.garvifen.base.model.DataModel;

public class UserInfo extends DataModel {

    /**
     * A boxed Double, so an amount that is never set stays null and must be checked before
     * unboxing. The boolean and int fields default to false and 0 instead.
     */
    private Double availableAmount;
    private boolean isShowYesterdayIncome;
    private String topTaskDesc;
    private String middleTaskDesc;
    private String buttonDesc;
    private String url;

    //安全保障金
    private String safeGuardTxt;
    /**
     * safeGuardShow and safeGuardGot are independent flags; nothing here ties them to each other
     * or to whether safeGuardTxt or safeGuardUrl is set.
     */
    private String safeGuardUrl;
    private boolean safeGuardGot;
    private boolean safeGuardShow;

    public Double getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(Double availableAmount) {
        this.availableAmount = availableAmount;
    }

    public boolean isShowYesterdayIncome() {
        return isShowYesterdayIncome;
    }

    public void setIsShowYesterdayIncome(boolean isShowYesterdayIncome) {
        this.isShowYesterdayIncome = isShowYesterdayIncome;
    }

    public String getTopTaskDesc() {
        return topTaskDesc;
    }

    public void setTopTaskDesc(String topTaskDesc) {
        this.topTaskDesc = topTaskDesc;
    }

    public String getMiddleTaskDesc() {
        return middleTaskDesc;
    }

    public void setMiddleTaskDesc(String middleTaskDesc) {
        this.middleTaskDesc = middleTaskDesc;
    }

    public String getButtonDesc() {
        return buttonDesc;
    }

    public void setButtonDesc(String buttonDesc) {
        this.buttonDesc = buttonDesc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    //活期投标状态
    private int currentStatus;

    /**
     * Returns 0 when the status was never set, since the field is a primitive int.
     */
    public int getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    public String getSafeGuardTxt() {
        return safeGuardTxt;
    }

    public void setSafeGuardTxt(String safeGuardTxt) {
        this.safeGuardTxt = safeGuardTxt;
    }

    public String getSafeGuardUrl() {
        return safeGuardUrl;
    }

    public void setSafeGuardUrl(String safeGuardUrl) {
        this.safeGuardUrl = safeGuardUrl;
    }

    public boolean isSafeGuardGot() {
        return safeGuardGot;
    }

    public void setSafeGuardGot(boolean safeGuardGot) {
        this.safeGuardGot = safeGuardGot;
    }

    public boolean isSafeGuardShow() {
        return safeGuardShow;
    }

    public void setSafeGuardShow(boolean safeGuardShow) {
        this.safeGuardShow = safeGuardShow;
    }
}
