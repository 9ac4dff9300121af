package com.garvifen.mobile.inscurrent.datamodel;

import com.garvifen.base.model.DataModel;
import java.util.List;

/**
 * One insurance current-account product of the buy picker: rate, labels, recommend reasons and status ("OPENED" when it can be bought).
 */
public class DMChannelInfo extends DataModel {

    private String id;
    private String name;
    private boolean showIcon;
    private String markDesc;
    private String desc;
    private String rateDisplayDes;
    private double rate;
    private List<String> recommendReason;
    private String sellingPoint;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public String getMarkDesc() {
        return markDesc;
    }

    public void setMarkDesc(String markDesc) {
        this.markDesc = markDesc;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRateDisplayDes() {
        return rateDisplayDes;
    }

    public void setRateDisplayDes(String rateDisplayDes) {
        this.rateDisplayDes = rateDisplayDes;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public List<String> getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(List<String> recommendReason) {
        this.recommendReason = recommendReason;
    }

    public String getSellingPoint() {
        return sellingPoint;
    }

    public void setSellingPoint(String sellingPoint) {
        this.sellingPoint = sellingPoint;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
