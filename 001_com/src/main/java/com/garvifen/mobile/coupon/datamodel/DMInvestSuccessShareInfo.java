package com.garvifen.mobile.coupon.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * Share content offered after a successful investment.
 */
public class DMInvestSuccessShareInfo extends DataModel {

    private String title;
    private String desc;
    private String shareUrl;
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

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
