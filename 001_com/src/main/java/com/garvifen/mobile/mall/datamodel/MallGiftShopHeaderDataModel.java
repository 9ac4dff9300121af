/*
 * Header data for the gift shop: a banner list, a flag for showing categories and a category list.
 * Both list getters pass the field through the inherited convert instead of returning it directly.
 */
package com.garvifen.mobile.mall.datamodel;

import com.garvifen.mobile.mall.model.MallGoodsCategoryDataModel;
import com.garvifen.mobile.mall.model.MallGiftShopHeaderBannerDataModel;
import com.garvifen.base.model.DataModel;

import java.util.LinkedList;
import java.util.List;

public class MallGiftShopHeaderDataModel extends DataModel {
    protected List<MallGiftShopHeaderBannerDataModel> banner;
    protected boolean showCategory;
    /**
     * Starts as an empty LinkedList, so a new instance has a non-null category list. banner has no
     * initializer and stays null until set, and setCategory can replace this list with null.
     */
    protected List<MallGoodsCategoryDataModel> category = new LinkedList<MallGoodsCategoryDataModel>();

    public List<MallGiftShopHeaderBannerDataModel> getBanner() {
        return convert(banner);
    }

    public void setBanner(List<MallGiftShopHeaderBannerDataModel> banner) {
        this.banner = banner;
    }

    public boolean isShowCategory() {
        return showCategory;
    }

    public void setShowCategory(boolean showCategory) {
        this.showCategory = showCategory;
    }

    public List<MallGoodsCategoryDataModel> getCategory() {
        return convert(category);
    }

    public void setCategory(List<MallGoodsCategoryDataModel> category) {
        this.category = category;
    }
}
