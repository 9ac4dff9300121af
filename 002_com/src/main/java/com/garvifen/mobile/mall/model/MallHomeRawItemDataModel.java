package com.garvifen.mobile.mall.model;

/**
 * One item of a mall home row: a banner image with the page it opens, or a product with its name and points.
 */
public class MallHomeRawItemDataModel {

    private String pcName;
    private double priceCost;
    private String image;
    private String openurl;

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
}
