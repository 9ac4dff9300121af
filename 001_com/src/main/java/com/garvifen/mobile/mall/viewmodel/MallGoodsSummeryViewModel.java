package com.garvifen.mobile.mall.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;
import java.util.List;

/**
 * One goods of the gift shop: name, points, price, stock and pictures.
 */
public class MallGoodsSummeryViewModel extends ViewModel {

    private String id;
    private String name;
    private int pointsNeeded;
    private String priceSale;
    private int inventory;
    private List<String> image;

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

    public int getPointsNeeded() {
        return pointsNeeded;
    }

    public void setPointsNeeded(int pointsNeeded) {
        this.pointsNeeded = pointsNeeded;
    }

    public String getPriceSale() {
        return priceSale;
    }

    public void setPriceSale(String priceSale) {
        this.priceSale = priceSale;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }
}
