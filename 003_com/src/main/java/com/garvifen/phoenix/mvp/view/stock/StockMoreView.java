/*
 * More-stocks list contract: sets StockMoreListBean data, returns a String label to the caller,
 * and reports loading and visibility.
 */
package com.garvifen.phoenix.mvp.view.stock;

import com.garvifen.domain.model.StockMoreListBean;
import com.garvifen.phoenix.mvp.view.BaseView;

import java.util.List;

public interface StockMoreView extends BaseView {

    void setStockData(List<StockMoreListBean> list);

    String getLabel();

    boolean isLoading();

    boolean isVisiable();
}
