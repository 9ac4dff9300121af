package com.garvifen.mobile.discover.model;

import com.garvifen.base.model.DataModel;

/**
 * One image of a discover component: the picture, the page it opens, its label and its text.
 */
public class ImgsBean extends DataModel {

    private String imgUrl;
    private String appUrl;
    private String tag;
    private String desc;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
