/*
 * Fills gift-shop view models from server header data and product summaries. convert runs four
 * steps on one view model: banners, the show-category flag, search conditions from string
 * resources, and the category list. Each list step clears the view model's own list first, so
 * repeated calls replace entries rather than duplicate them. Product summaries are handled
 * separately by convertGoodsSummeryList, which appends a page of results.
 */
package com.garvifen.mobile.mall.converter;

import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.mall.model.MallGiftShopHeaderBannerDataModel;
import com.garvifen.mobile.mall.datamodel.MallGiftShopHeaderDataModel;
import com.garvifen.mobile.mall.datamodel.MallGiftShopHeaderDataModelResult;
import com.garvifen.mobile.mall.model.MallGoodSummeryDataModel;
import com.garvifen.mobile.mall.model.MallGoodSummeryListDataModel;
import com.garvifen.mobile.mall.model.MallGoodsCategoryDataModel;
import com.garvifen.mobile.mall.viewmodel.MallGiftShopBannerViewModel;
import com.garvifen.mobile.mall.viewmodel.MallGiftShopViewModel;
import com.garvifen.mobile.mall.viewmodel.MallGoodSearchConditionViewModel;
import com.garvifen.mobile.mall.viewmodel.MallGoodsCategoryViewModel;
import com.garvifen.mobile.mall.viewmodel.MallGoodsSummeryListViewModel;
import com.garvifen.mobile.mall.viewmodel.MallGoodsSummeryViewModel;
import com.garvifen.mobile.util.ClientInfo;

import java.util.List;

/**
 * 礼品商城 Model Converter
 */
public class MallGiftShopModelConverter {

    private ClientInfo mClientInfo = ClientInfo.getInstance();

    /**
     * Returns a new converter on each call; no instance is shared.
     */
    public static MallGiftShopModelConverter newInstance() {
        return new MallGiftShopModelConverter();
    }

    /**
     * Mutates and returns the passed view model; unlike convertBannerList, the later steps
     * dereference dataModel.getData() without a check, so a result that carries data is a
     * precondition.
     */
    public MallGiftShopViewModel convert(final MallGiftShopViewModel viewModel,
                                         final MallGiftShopHeaderDataModelResult dataModel) {
        convertBannerList(viewModel, dataModel);
        convertShowCategory(viewModel, dataModel.getData());
        convertGoodSearchCondition(viewModel);
        convertGoodCategoryList(viewModel, dataModel.getData());
        return viewModel;
    }

    public MallGiftShopViewModel convertShowCategory(MallGiftShopViewModel viewModel,
                                                     MallGiftShopHeaderDataModel dataModel) {
        viewModel.setShowCategory(dataModel.isShowCategory());
        return viewModel;
    }


    public MallGiftShopViewModel convertBannerList(MallGiftShopViewModel viewModel,
                                                   MallGiftShopHeaderDataModelResult dataModelResult) {
        // Writes into the list the view model already holds rather than replacing it.
        List<MallGiftShopBannerViewModel> bannerViewModels = viewModel.getData();
        bannerViewModels.clear();
        // Null data or a null banner list leaves both banner lists empty.
        if (dataModelResult.getData() != null
                && dataModelResult.getData().getBanner() != null) {
            for (MallGiftShopHeaderBannerDataModel item : dataModelResult.getData().getBanner()) {
                bannerViewModels.add(convertHeaderBanner(new MallGiftShopBannerViewModel(), item));
            }
        }
        // The single-banner list holds the same object as the first entry of the full list, e.g.
        // three banners give a one-element list containing banner 0.
        final List<MallGiftShopBannerViewModel> oneBannerViewModels = viewModel.getOnlyOneBanner();
        oneBannerViewModels.clear();
        if (!bannerViewModels.isEmpty()) {
            oneBannerViewModels.add(bannerViewModels.get(0));
        }
        return viewModel;
    }

    public MallGiftShopBannerViewModel convertHeaderBanner(MallGiftShopBannerViewModel viewModel,
                                                           MallGiftShopHeaderBannerDataModel dataModel) {
        viewModel.setEndDate(dataModel.getEndDate());
        viewModel.setId(dataModel.getId());
        viewModel.setImgSrc(dataModel.getImgSrc());
        viewModel.setPlatform(dataModel.getPlatform());
        viewModel.setStartDate(dataModel.getStartDate());
        viewModel.setStatus(dataModel.getStatus());
        viewModel.setTitle(dataModel.getTitle());
        viewModel.setUrl(dataModel.getUrl());
        viewModel.setWeight(dataModel.getWeight());
        return viewModel;
    }

    public MallGoodsCategoryViewModel convertGoodsCategory(MallGoodsCategoryViewModel viewModel,
                                                           MallGoodsCategoryDataModel dataModel) {
        viewModel.setId(dataModel.getId());
        viewModel.setName(dataModel.getName());
        return viewModel;
    }

    public MallGiftShopViewModel convertGoodCategoryList(MallGiftShopViewModel viewModel,
                                                         MallGiftShopHeaderDataModel dataModel) {
        List<MallGoodsCategoryViewModel> categories = viewModel.getCategory();
        categories.clear();
        // A null category list from the data model throws here; an empty one leaves categories
        // empty.
        for (MallGoodsCategoryDataModel item : dataModel.getCategory()) {
            categories.add(convertGoodsCategory(new MallGoodsCategoryViewModel(), item));
        }
        return viewModel;
    }

    public MallGiftShopViewModel convertGoodSearchCondition(MallGiftShopViewModel viewModel) {
        final List<MallGoodSearchConditionViewModel> searchConditions = viewModel.getSearchConditions();
        searchConditions.clear();
        final String[] conditions = App
                .getInstance()
                .getResources()
                .getStringArray(R.array.mall_goods_search_conditions);
        // Each condition's id is its array index as a string, so the third entry gets id "2" and
        // ids follow the resource order.
        for (int i = 0; i < conditions.length; i++) {
            searchConditions.add(new MallGoodSearchConditionViewModel(String.valueOf(i), conditions[i]));
        }
        // Sets back the same list it cleared and refilled.
        viewModel.setSearchConditions(searchConditions);
        return viewModel;
    }

    /**
     * Appends the converted page to the existing results instead of clearing them, so successive
     * pages accumulate while totalSize is overwritten with the latest value. Null arguments return
     * the view model untouched, and a null results list skips the append. The method is
     * synchronized on the converter, so pages converted concurrently on one instance are added one
     * whole page after another.
     */
    public synchronized MallGoodsSummeryListViewModel convertGoodsSummeryList(MallGoodsSummeryListViewModel viewModel,
                                                                              MallGoodSummeryListDataModel dataModel) {
        if (viewModel == null || dataModel == null) {
            return viewModel;
        }
        viewModel.setTotalSize(dataModel.getTotalSize());
        if (viewModel.getResults() != null) {
            for (MallGoodSummeryDataModel item : dataModel.getResults()) {
                viewModel
                        .getResults()
                        .add(convertGoodsSummery(new MallGoodsSummeryViewModel(), item));
            }
        }
        return viewModel;
    }

    /**
     * Copies fields one to one; the listing image value is stored as the image.
     */
    public MallGoodsSummeryViewModel convertGoodsSummery(MallGoodsSummeryViewModel viewModel,
                                                         MallGoodSummeryDataModel dataModel) {
        viewModel.setId(dataModel.getId());
        viewModel.setName(dataModel.getName());
        viewModel.setImage(dataModel.getMoListImage());
        viewModel.setInventory(dataModel.getInventory());
        viewModel.setPointsNeeded(dataModel.getPointsNeeded());
        viewModel.setPriceSale(dataModel.getPriceSale());
        return viewModel;
    }
}
