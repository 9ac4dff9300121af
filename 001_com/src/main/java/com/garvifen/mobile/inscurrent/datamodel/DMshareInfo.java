package com.garvifen.mobile.inscurrent.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * Share content of an insurance current-account product.
 */
public class DMshareInfo extends DataModel {

    private String title;
    private String desc;
    private String imgUrl;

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
