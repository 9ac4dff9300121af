/*
 * Summary of one goods item. Every String and List getter returns its field run through the
 * inherited convert, while pointsNeeded and inventory, both ints, come back unchanged and read 0
 * when never set. Setters store the given value as is, so convert is applied on each read, not on
 * write.
 */
package com.garvifen.mobile.mall.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class MallGoodSummeryDataModel extends DataModel {

    private String id;
    private String name;
    private String priceSale;
    /**
     * An int here, unlike the String point values in the order models, so no parsing is needed
     * before formatting.
     */
    private int pointsNeeded;
    private List<String> images;
    private int inventory;
    private String briefProduct;
    /**
     * moHomercImage, moListImage, moDetailHeadImage and moDetailImage are stored independently of
     * images and of each other.
     */
    private List<String> moHomercImage;
    private List<String> moListImage;
    private List<String> moDetailHeadImage;
    private List<String> moDetailImage;

    public String getId() {
        return convert(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return convert(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPriceSale() {
        return convert(priceSale);
    }

    public void setPriceSale(String priceSale) {
        this.priceSale = priceSale;
    }

    public int getPointsNeeded() {
        return pointsNeeded;
    }

    public void setPointsNeeded(int pointsNeeded) {
        this.pointsNeeded = pointsNeeded;
    }

    public List<String> getImages() {
        return convert(images);
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public String getBriefProduct() {
        return convert(briefProduct);
    }

    public void setBriefProduct(String briefProduct) {
        this.briefProduct = briefProduct;
    }

    public List<String> getMoHomercImage() {
        return convert(moHomercImage);
    }

    public void setMoHomercImage(List<String> moHomercImage) {
        this.moHomercImage = moHomercImage;
    }

    public List<String> getMoListImage() {
        return convert(moListImage);
    }

    public void setMoListImage(List<String> moListImage) {
        this.moListImage = moListImage;
    }

    public List<String> getMoDetailHeadImage() {
        return convert(moDetailHeadImage);
    }

    public void setMoDetailHeadImage(List<String> moDetailHeadImage) {
        this.moDetailHeadImage = moDetailHeadImage;
    }

    public List<String> getMoDetailImage() {
        return convert(moDetailImage);
    }

    public void setMoDetailImage(List<String> moDetailImage) {
        this.moDetailImage = moDetailImage;
    }
}
