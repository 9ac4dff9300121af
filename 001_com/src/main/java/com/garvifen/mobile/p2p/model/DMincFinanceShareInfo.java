package com.garvifen.mobile.p2p.model;

import com.garvifen.base.model.DataModel;

/**
 * What an incremental-finance product shares: text, link and image, with the activity it belongs to.
 */
public class DMincFinanceShareInfo extends DataModel {

    private String title;
    private String desc;
    private String link;
    private String imgUrl;
    private String activityId;
    private String activityName;
    private String shareCategory;
    private String category;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getShareCategory() {
        return shareCategory;
    }

    public String getCategory() {
        return category;
    }
}
