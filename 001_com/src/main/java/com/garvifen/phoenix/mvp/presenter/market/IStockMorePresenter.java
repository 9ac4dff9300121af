/*
 * Declares the stock detail presenter's operations: init, loading data by exType, code and type,
 * starting and stopping a loop, and the up, down and normal stock states.
 */
package com.garvifen.phoenix.mvp.presenter.market;

import com.garvifen.phoenix.mvp.view.market.StockMoreView;
import com.garvifen.phoenix.mvp.presenter.MVPPresenter;

public interface IStockMorePresenter extends MVPPresenter<StockMoreView> {
    void init();

    void loadStockMoreData(String exType, String code, int type);

    void startLoop();

    void stopLoop();

    void stockUp();

    void stockDown();

    void stockNormal();
}
