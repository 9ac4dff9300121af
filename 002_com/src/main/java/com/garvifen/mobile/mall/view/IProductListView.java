package com.garvifen.mobile.mall.view;

import com.garvifen.framework.mvp.AppView;
import com.garvifen.mobile.mall.model.MallGiftShopHeaderDataModelResult;
import com.garvifen.mobile.mall.model.MallGoodSummeryDataModelResult;

public interface IProductListView extends AppView {

    void updateProductList(MallGoodSummeryDataModelResult model);

    void updateHeader(MallGiftShopHeaderDataModelResult header);
}
