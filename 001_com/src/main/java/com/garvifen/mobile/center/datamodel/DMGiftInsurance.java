/*
 * Carries three independent strings, presentStatus, presentUrl and desc, each null until set; no
 * checks are made, so an empty or malformed URL string is stored as given.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

public class DMGiftInsurance extends DataModel{
    private String presentStatus;
    private String presentUrl;
    private String desc;

    public String getPresentStatus() {
        return presentStatus;
    }

    public void setPresentStatus(String presentStatus) {
        this.presentStatus = presentStatus;
    }

    public String getPresentUrl() {
        return presentUrl;
    }

    public void setPresentUrl(String presentUrl) {
        this.presentUrl = presentUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
