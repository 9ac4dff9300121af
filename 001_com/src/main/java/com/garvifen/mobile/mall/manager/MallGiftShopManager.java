/*
 * Builds the view model behind the gift shop and boon pages, and fetches pages of goods summaries.
 * The constructor and each header request rebuild the shared view model with empty lists, a hidden
 * category section and a fresh goods-list model. The request then fills that model through
 * MallGiftShopModelConverter in the success callback and hands the same instance to the caller's
 * listener. On failure, the error passes through AopResponseListener's own handling first, then to
 * the listener, whose return value is passed back. Goods-summary requests never touch the shared
 * model; each response gets a new list model.
 */
package com.garvifen.mobile.mall.manager;

import android.content.Context;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.mall.converter.MallGiftShopModelConverter;
import com.garvifen.mobile.mall.datamodel.MallGiftShopHeaderDataModelResult;
import com.garvifen.mobile.mall.datamodel.MallGoodSummeryDataModelResult;
import com.garvifen.mobile.mall.viewmodel.MallGiftShopBannerViewModel;
import com.garvifen.mobile.mall.viewmodel.MallGiftShopViewModel;
import com.garvifen.mobile.mall.viewmodel.MallGoodsCategoryViewModel;
import com.garvifen.mobile.mall.viewmodel.MallGoodsSummeryListViewModel;
import com.garvifen.mobile.manager.Manager;
import com.garvifen.mobile.manager.MallDataManager;

import java.util.LinkedList;
import java.util.List;

public class MallGiftShopManager extends Manager {
    /**
     * Replaced by a new object on every header request, so a reference taken from
     * getMallGiftShopViewModel before a request is not the one that request fills.
     */
    MallGiftShopViewModel mallGiftShopViewModel;
    /**
     * The empty list model attached as the goods list when the view model is built;
     * requestMallGoodsSummeryList does not fill it and returns a separate model instead.
     */
    private MallGoodsSummeryListViewModel goodsSummeryListViewModel;

    public MallGiftShopManager() {
        initMallGiftShopViewModel();
    }

    public MallGiftShopViewModel getMallGiftShopViewModel() {
        return mallGiftShopViewModel;
    }

    private void initMallGiftShopViewModel() {
        mallGiftShopViewModel = new MallGiftShopViewModel();

        // 添加轮播banner
        List<MallGiftShopBannerViewModel> data = new LinkedList<>();
        // Each list starts empty rather than null, so the view model has collections in place
        // before any response is converted.
        mallGiftShopViewModel.setData(data);

        // 也可以不添加轮播banner而添加一张静态的图片
        List<MallGiftShopBannerViewModel> showOnlyOneData=new LinkedList<>();
        mallGiftShopViewModel.setOnlyOneBanner(showOnlyOneData);

        // 不显示分类
        mallGiftShopViewModel.setShowCategory(false);

        // 添加商品分类列表
        List<MallGoodsCategoryViewModel> category = new LinkedList<>();
        mallGiftShopViewModel.setCategory(category);

        goodsSummeryListViewModel = new MallGoodsSummeryListViewModel();
        mallGiftShopViewModel.setGoodList(goodsSummeryListViewModel);
    }

    public void requestMallGiftShopHeaderData(final Context context, final ViewModelResponseListener<MallGiftShopViewModel> listener) {
        // Rebuilding first means the converter writes into fresh, empty lists instead of ones
        // filled by an earlier response.
        initMallGiftShopViewModel();
        MallDataManager.getInstance(context).requestGiftShopHeader(new AopResponseListener<MallGiftShopHeaderDataModelResult>() {
            @Override
            public void onSuccess(MallGiftShopHeaderDataModelResult result, boolean errorDetected) {
                // The base listener's success handling runs before conversion and before the
                // caller hears anything.
                super.onSuccess(result, errorDetected);
                MallGiftShopModelConverter.newInstance().convert(mallGiftShopViewModel, result);
                // The listener gets the shared field itself, the same object
                // getMallGiftShopViewModel returns at this point.
                listener.onSuccess(mallGiftShopViewModel, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                // The base handler processes the error first. Its result goes to the caller's
                // listener, and the listener's return value is returned from here.
                return listener.onFailure(super.onFailure(error));
            }
        });
    }

    /**
     * Same flow as requestMallGiftShopHeaderData, with the same reset and converter, but it calls
     * requestBoonHeader on the data manager.
     */
    public void requestMallBoonHeaderData(final Context context, final ViewModelResponseListener<MallGiftShopViewModel> listener) {
        initMallGiftShopViewModel();
        MallDataManager.getInstance(context).requestBoonHeader(new AopResponseListener<MallGiftShopHeaderDataModelResult>() {
            @Override
            public void onSuccess(MallGiftShopHeaderDataModelResult result, boolean errorDetected) {
                super.onSuccess(result, errorDetected);
                MallGiftShopModelConverter.newInstance().convert(mallGiftShopViewModel, result);
                listener.onSuccess(mallGiftShopViewModel, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                return listener.onFailure(super.onFailure(error));
            }
        });
    }

    /**
     * The paging parameters go straight to the data manager; this method neither resets nor reads
     * the shared gift shop view model.
     */
    public void requestMallGoodsSummeryList(Context context, final ViewModelResponseListener<MallGoodsSummeryListViewModel> listener, PagingParams pageLoadParam) {
        MallDataManager.getInstance(context).requestGoodsSummeryList(new AopResponseListener<MallGoodSummeryDataModelResult>() {
            @Override
            public void onSuccess(MallGoodSummeryDataModelResult result, boolean errorDetected) {
                super.onSuccess(result, errorDetected);
                MallGoodsSummeryListViewModel mallGoodsModel=new MallGoodsSummeryListViewModel();
                // Only the result's data part is converted, into the model created just above, so
                // each page reaches the listener as its own object.
                MallGiftShopModelConverter.newInstance().convertGoodsSummeryList(mallGoodsModel, result.getData());
                listener.onSuccess(mallGoodsModel, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                return listener.onFailure(super.onFailure(error));
            }
        }, pageLoadParam);
    }
}
