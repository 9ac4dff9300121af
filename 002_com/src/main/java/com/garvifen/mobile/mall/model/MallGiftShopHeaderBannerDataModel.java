package com.garvifen.mobile.mall.model;

/**
 * One banner of a gift shop's header: its image.
 */
public class MallGiftShopHeaderBannerDataModel {

    private String imgSrc;
    private String id;
    private String title;
    private String url;
    private String platform;
    private String status;
    private String startDate;
    private String endDate;
    private int weight;

    public String getImgSrc() {
        return imgSrc;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getPlatform() {
        return platform;
    }

    public String getStatus() {
        return status;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getWeight() {
        return weight;
    }
}
