/*
 * Header data for the gift shop page: banner entries, goods categories and a flag saying whether
 * categories are shown.
 */
package com.garvifen.mobile.mall.model;

import java.util.LinkedList;
import java.util.List;

public class MallGiftShopHeaderDataModel {

    protected List<MallGiftShopHeaderBannerDataModel> banner;
    /**
     * Starts as an empty LinkedList, so getCategory gives an empty list before setCategory runs,
     * while banner stays null until set.
     */
    protected List<MallGoodsCategoryDataModel> category = new LinkedList<>();
    protected boolean showCategory;

    public List<MallGiftShopHeaderBannerDataModel> getBanner() {
        return banner;
    }

    public List<MallGoodsCategoryDataModel> getCategory() {
        return category;
    }

    public boolean isShowCategory() {
        return showCategory;
    }

    public void setBanner(List<MallGiftShopHeaderBannerDataModel> banner) {
        this.banner = banner;
    }

    public void setCategory(List<MallGoodsCategoryDataModel> category) {
        this.category = category;
    }

    public void setShowCategory(boolean showCategory) {
        this.showCategory = showCategory;
    }
}
