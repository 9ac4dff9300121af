package com.garvifen.mobile.mall.view;

import com.garvifen.framework.mvp.AppView;
import com.garvifen.mobile.crowdfunding.event.FavoriteCancelEvent;
import com.garvifen.mobile.mall.model.MallAttontionAllDataModel;

public interface MyFavoriteView extends AppView {

    void updateMyFavorites(MallAttontionAllDataModel dataModel);

    void updateCancelFavorite(FavoriteCancelEvent favoriteCancelEvent);
}
