/*
 * Holds banner display data and a list of DMRfundList.DMFundinfo entries, and can wrap that list
 * into a new DMRfundList.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMfundCanPlanPledge extends DataModel {

    private Boolean isShowBanner;
    private String bannerUrl;
    private String bannerSrc;
    private List<DMRfundList.DMFundinfo> fundList;

    /**
     * A null flag reads as false, so an unset value counts as not showing the banner.
     */
    public boolean getShowBanner() {
        return isShowBanner == null ? false : isShowBanner;
    }

    public void setShowBanner(Boolean showBanner) {
        isShowBanner = showBanner;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    /**
     * This accessor pair is named TopBanner but reads and writes the bannerSrc field.
     */
    public String getTopBanner() {
        return bannerSrc;
    }

    public void setTopBanner(String topBanner) {
        this.bannerSrc = topBanner;
    }

    public List<DMRfundList.DMFundinfo> getFundList() {
        return fundList;
    }

    public void setFundList(List<DMRfundList.DMFundinfo> fundList) {
        this.fundList = fundList;
    }

    /**
     * Builds a new DMRfundList on each call. When fundList is null, setData is skipped and the
     * instance is returned as constructed.
     */
    public DMRfundList convertToDMRfundList() {
        DMRfundList dmRfundList = new DMRfundList();
        if (fundList != null) {
            dmRfundList.setData(fundList);
        }
        return dmRfundList;
    }
}
