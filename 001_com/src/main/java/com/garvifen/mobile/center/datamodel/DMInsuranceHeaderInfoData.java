/*
 * Holds a productKey, an openCount and two further strings, bannerListUrl and target, each read
 * and written directly with no validation.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

public class DMInsuranceHeaderInfoData extends DataModel{
    private String productKey;
    /**
     * An int that defaults to 0 and accepts any value, negatives included, since setOpenCount
     * checks nothing.
     */
    private int openCount;
    private String bannerListUrl;
    private String target;

    public int getOpenCount() {
        return openCount;
    }

    public void setOpenCount(int openCount) {
        this.openCount = openCount;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getBannerListUrl() {
        return bannerListUrl;
    }

    public void setBannerListUrl(String bannerListUrl) {
        this.bannerListUrl = bannerListUrl;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
