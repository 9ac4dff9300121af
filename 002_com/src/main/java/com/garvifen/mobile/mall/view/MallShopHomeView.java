package com.garvifen.mobile.mall.view;

import com.garvifen.framework.mvp.AppView;
import com.garvifen.mobile.mall.model.MallHomeDataModel;
import com.garvifen.mobile.mall.model.MallUserInfo;

public interface MallShopHomeView extends AppView {

    void updateMallHomeAdapter(MallHomeDataModel dataModel);

    void updateMallUserInfo(MallUserInfo mallUserInfo);
}
