package com.garvifen.mobile.mall.model;

/**
 * One item of a mall home row: a banner image with the page it opens, or a product with its name and points, its
 * pictures for the list and the home, and its kind ("feng" for the gift shop's own goods).
 */
public class MallHomeRawItemDataModel {

    private String pcName;
    private double priceCost;
    private String image;
    private String openurl;
    private int id;
    private String pcId;
    private String molistImage;
    private String mohomercImage;
    private String productType;
    private String createdAt;
    private String updatedAt;

    public String getPcName() {
        return pcName;
    }

    public double getPriceCost() {
        return priceCost;
    }

    public String getImage() {
        return image;
    }

    public String getOpenurl() {
        return openurl;
    }

    public int getId() {
        return id;
    }

    public String getPcId() {
        return pcId;
    }

    public String getMolistImage() {
        return molistImage;
    }

    public String getMohomercImage() {
        return mohomercImage;
    }

    public String getProductType() {
        return productType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
