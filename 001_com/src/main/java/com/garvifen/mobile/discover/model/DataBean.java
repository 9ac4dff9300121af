/*
 * Holds the display and routing fields of one component: a title, a "more" text, an app URL, an
 * h5Url, an image code, a style code and four flags. Everything is plain getter and setter state
 * with no checks or defaults. Each string stays null and each flag false unless set.
 */
package com.garvifen.mobile.discover.model;

import com.garvifen.base.model.DataModel;

public class DataBean extends DataModel {

    private String title;
    private String moreText;
    private String appUrl;
    private String h5Url;
    private String imgCode;
    /**
     * The four flags are independent: nothing here keeps loginShow and unLoginShow, or investLoan
     * and unInvestLoan, mutually exclusive, so both of a pair can be true or both false.
     */
    private boolean loginShow;
    private boolean unLoginShow;
    private boolean investLoan;
    private boolean unInvestLoan;
    /**
     * Stored as text and never parsed here; the style matching in ComponentItemMapper, done on
     * DataBeanX, compares such codes as exact strings.
     */
    private String style;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoreText() {
        return moreText;
    }

    public void setMoreText(String moreText) {
        this.moreText = moreText;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getImgCode() {
        return imgCode;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    public boolean isLoginShow() {
        return loginShow;
    }

    public void setLoginShow(boolean loginShow) {
        this.loginShow = loginShow;
    }

    public boolean isUnLoginShow() {
        return unLoginShow;
    }

    public void setUnLoginShow(boolean unLoginShow) {
        this.unLoginShow = unLoginShow;
    }

    public boolean isInvestLoan() {
        return investLoan;
    }

    public void setInvestLoan(boolean investLoan) {
        this.investLoan = investLoan;
    }

    public boolean isUnInvestLoan() {
        return unInvestLoan;
    }

    public void setUnInvestLoan(boolean unInvestLoan) {
        this.unInvestLoan = unInvestLoan;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
