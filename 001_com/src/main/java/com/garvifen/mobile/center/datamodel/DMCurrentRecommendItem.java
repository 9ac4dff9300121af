package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;
import java.util.List;

/**
 * One recommended product card of the available-balance screen.
 */
public class DMCurrentRecommendItem extends DataModel {

    private DMAssetPercentRate percentRate;
    private String appUrl;
    private String h5Url;
    private List<String> recommendReason;
    private String decs;
    private String extendInfo;
    private String tag;

    public DMAssetPercentRate getPercentRate() {
        return percentRate;
    }

    public void setPercentRate(DMAssetPercentRate percentRate) {
        this.percentRate = percentRate;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public List<String> getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(List<String> recommendReason) {
        this.recommendReason = recommendReason;
    }

    public String getDecs() {
        return decs;
    }

    public void setDecs(String decs) {
        this.decs = decs;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
