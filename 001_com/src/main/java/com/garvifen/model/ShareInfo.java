package com.garvifen.model;

import java.io.Serializable;

/**
 * What a page shares: title, text, link and image, the share category and campaign, the
 * investment it comes from, and the names of the page's JS callbacks for success and failure.
 */
public class ShareInfo implements Serializable {

    private String title;
    private String desc;
    private String link;
    private String imgUrl;
    private String success;
    private String failure;
    private String activityId;
    private String activityName;
    private String category;
    private String shareCategory;
    private String investId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSuccess() {
        return success;
    }

    public String getFailure() {
        return failure;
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

    public String getInvestId() {
        return investId;
    }

    public void setInvestId(String investId) {
        this.investId = investId;
    }
}
