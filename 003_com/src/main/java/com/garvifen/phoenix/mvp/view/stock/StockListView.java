/*
 * Stock list contract: setStocks takes the whole StockListBean with a refresh flag. The enter, ETF
 * and banner headers each get a list of their nested StockListBean type.
 */
package com.garvifen.phoenix.mvp.view.stock;

import com.garvifen.domain.model.StockListBean;
import com.garvifen.phoenix.mvp.view.BaseView;

import java.util.List;

public interface StockListView extends BaseView {

    void setStocks(StockListBean stocks, boolean isRrefresh);

    void showEnterHeader(List<StockListBean.EnterBean> enters);

    void showEtfHeader(List<StockListBean.EtfBean> etfs);

    void showBanner(List<StockListBean.BannerBean> banners);

    boolean isLoading();

}
