package com.garvifen.mobile.mall.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;
import java.util.ArrayList;
import java.util.List;

/**
 * The gift shop (or boon shop) screen: its banners, categories, search conditions and goods.
 */
public class MallGiftShopViewModel extends ViewModel {

    private List<MallGiftShopBannerViewModel> data;
    private List<MallGiftShopBannerViewModel> onlyOneBanner;
    private List<MallGoodsCategoryViewModel> category;
    private boolean showCategory;
    private List<MallGoodSearchConditionViewModel> searchConditions = new ArrayList<>();
    private MallGoodsSummeryListViewModel goodList;

    public List<MallGiftShopBannerViewModel> getData() {
        return data;
    }

    public void setData(List<MallGiftShopBannerViewModel> data) {
        this.data = data;
    }

    public List<MallGiftShopBannerViewModel> getOnlyOneBanner() {
        return onlyOneBanner;
    }

    public void setOnlyOneBanner(List<MallGiftShopBannerViewModel> onlyOneBanner) {
        this.onlyOneBanner = onlyOneBanner;
    }

    public List<MallGoodsCategoryViewModel> getCategory() {
        return category;
    }

    public void setCategory(List<MallGoodsCategoryViewModel> category) {
        this.category = category;
    }

    public boolean isShowCategory() {
        return showCategory;
    }

    public void setShowCategory(boolean showCategory) {
        this.showCategory = showCategory;
    }

    public List<MallGoodSearchConditionViewModel> getSearchConditions() {
        return searchConditions;
    }

    public void setSearchConditions(List<MallGoodSearchConditionViewModel> searchConditions) {
        this.searchConditions = searchConditions;
    }

    public MallGoodsSummeryListViewModel getGoodList() {
        return goodList;
    }

    public void setGoodList(MallGoodsSummeryListViewModel goodList) {
        this.goodList = goodList;
    }
}
