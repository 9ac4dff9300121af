package com.garvifen.mobile.mall.view;

import com.garvifen.framework.mvp.AppView;
import com.garvifen.mobile.mall.model.MallBuyAllDataModel;

public interface IKeGouShopView extends AppView {

    void updateKeGouShopList(MallBuyAllDataModel model);
}
