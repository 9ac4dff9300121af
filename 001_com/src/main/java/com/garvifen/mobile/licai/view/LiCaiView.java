package com.garvifen.mobile.licai.view;

import com.garvifen.mobile.home.model.HomeDataModel;

/**
 * Screen contract driven by LiCaiPresenter. Each load ends in either showContent or showEmpty.
 */
public interface LiCaiView {

    void showHomeData(HomeDataModel data);


    void refresh();

    void showToast(String msg);

    /**
     * show loading view
     */
    void showLoading();

    /**
     * hide loading view
     */
    void hideLoading();

    /**
     * show empty view
     */
    void showEmpty();

    /**
     * show Content view
     */
    void showContent();

}
