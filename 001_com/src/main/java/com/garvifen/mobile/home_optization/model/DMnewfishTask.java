/*
 * Holds display data for a task card as plain fields with getters and setters: two flags saying
 * whether to show yesterday's income and a logo image, three description strings for the top,
 * middle and button text, and a URL.
 */
package com.garvifen.mobile.home_optization.model;

import com.garvifen.base.model.DataModel;

public class DMnewfishTask extends DataModel{
    /**
     * Both boolean fields start with "is", so their getters are isShowYesterdayIncome() and
     * isShowLogoImg(), while their setters are named setIsShowYesterdayIncome and
     * setIsShowLogoImg.
     */
    private boolean isShowYesterdayIncome;
    private boolean isShowLogoImg;
    private String topTaskDesc;
    private String middleTaskDesc;
    private String buttonDesc;
    private String url;

    public boolean isShowYesterdayIncome() {
        return isShowYesterdayIncome;
    }

    public void setIsShowYesterdayIncome(boolean isShow) {
        isShowYesterdayIncome = isShow;
    }

    public boolean isShowLogoImg() {
        return isShowLogoImg;
    }

    public void setIsShowLogoImg(boolean showLogoImg) {
        isShowLogoImg = showLogoImg;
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
}
