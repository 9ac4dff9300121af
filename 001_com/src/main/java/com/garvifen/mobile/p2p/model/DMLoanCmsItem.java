/*
 * Holds one CMS entry for a product. The header updaters pick the entries whose productKey equals
 * the loan type. They show bannerListUrl and titleIcon as images, set titleTemplate as the title
 * text and route a banner tap to bannerOpenUrl; they never read productName.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.model.DataModel;

public class DMLoanCmsItem extends DataModel{

    /**
     * Compared with equals, so matching is exact and case-sensitive; a null key never matches.
     */
    private String productKey;
    private String bannerListUrl;
    private String bannerOpenUrl;
    private String productName;
    private String titleTemplate;
    private String titleIcon;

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

    public String getBannerOpenUrl() {
        return bannerOpenUrl;
    }

    public void setBannerOpenUrl(String bannerOpenUrl) {
        this.bannerOpenUrl = bannerOpenUrl;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getTitleTemplate() {
        return titleTemplate;
    }

    public void setTitleTemplate(String titleTemplate) {
        this.titleTemplate = titleTemplate;
    }

    public String getTitleIcon() {
        return titleIcon;
    }

    public void setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
    }

}
