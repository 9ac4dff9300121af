package com.garvifen.mobile.mall.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

/**
 * One item of a mall home row: its goods, points price, pictures and the page it opens; fengjinVisible and moreRecommendVisible are View visibilities.
 */
public class MallHomeRawItemViewModel extends ViewModel {

    private int id;
    private String pcId;
    private String pcName;
    private String priceCost;
    private String image;
    private String molistImage;
    private String mohomercImage;
    private String openurl;
    private String productType;
    private String createdAt;
    private String updatedAt;
    private int fengjinVisible;
    private int moreRecommendVisible;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPcId() {
        return pcId;
    }

    public void setPcId(String pcId) {
        this.pcId = pcId;
    }

    public String getPcName() {
        return pcName;
    }

    public void setPcName(String pcName) {
        this.pcName = pcName;
    }

    public String getPriceCost() {
        return priceCost;
    }

    public void setPriceCost(String priceCost) {
        this.priceCost = priceCost;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMolistImage() {
        return molistImage;
    }

    public void setMolistImage(String molistImage) {
        this.molistImage = molistImage;
    }

    public String getMohomercImage() {
        return mohomercImage;
    }

    public void setMohomercImage(String mohomercImage) {
        this.mohomercImage = mohomercImage;
    }

    public String getOpenurl() {
        return openurl;
    }

    public void setOpenurl(String openurl) {
        this.openurl = openurl;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getFengjinVisible() {
        return fengjinVisible;
    }

    public void setFengjinVisible(int fengjinVisible) {
        this.fengjinVisible = fengjinVisible;
    }

    public int getMoreRecommendVisible() {
        return moreRecommendVisible;
    }

    public void setMoreRecommendVisible(int moreRecommendVisible) {
        this.moreRecommendVisible = moreRecommendVisible;
    }
}
