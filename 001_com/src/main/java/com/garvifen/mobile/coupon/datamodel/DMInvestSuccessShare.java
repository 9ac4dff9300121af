/*
 * Carries the server's reply for the after-investment share screen: the invested amount, an image
 * URL, share text, nested share info, and activity and category fields. It is filled from the
 * response that RPInvestSuccessShare requests and reached through DMRInvestSuccessShare.getData().
 * Apart from the renamed image-URL accessors, it only stores values.
 */
package com.garvifen.mobile.coupon.datamodel;

import com.garvifen.base.model.DataModel;

public class DMInvestSuccessShare extends DataModel {

    private static final String TAG = "DMInvestSuccessShare";

    /**
     * Held as a double, unlike the whole-yuan int amounts on DMCouponTicket.
     */
    private double investAmount;

    /**
     * Exposed only through getImgUrl and setImgUrl, so bean-style mapping sees this value as
     * imgUrl, not marketingUrl.
     */
    private String marketingUrl;

    private String text;
    
    private DMInvestSuccessShareInfo shareInfo;
    /*
    活动switch
     */
    private boolean activitySwitch;

    private String activityId;

    private String activityName;
    /*
    当前分享活动对应的分类
   */
    private String category;

    // 分享集合
    private String shareCategory;

    public double getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(double investAmount) {
        this.investAmount = investAmount;
    }

    /**
     * Returns the marketingUrl field; the accessor name differs from the field name.
     */
    public String getImgUrl() {
        return marketingUrl;
    }

    public void setImgUrl(String marketingUrl) {
        this.marketingUrl = marketingUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public DMInvestSuccessShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(DMInvestSuccessShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public boolean isActivitySwitch() {
        return activitySwitch;
    }

    public void setActivitySwitch(boolean activitySwitch) {
        this.activitySwitch = activitySwitch;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }


    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getShareCategory() {
        return shareCategory;
    }

    public void setShareCategory(String shareCategory) {
        this.shareCategory = shareCategory;
    }
}
