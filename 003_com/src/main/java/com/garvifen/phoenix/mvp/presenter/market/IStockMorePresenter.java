/*
 * Presenter contract for a StockMoreView. After init, loadStockMoreData fetches data by type, sort
 * type and an integer direction. It also declares stockUp, stockDown and stockNormal, plus a
 * startLoop and stopLoop pair.
 */
package com.garvifen.phoenix.mvp.presenter.market;

import com.garvifen.phoenix.mvp.presenter.MVPPresenter;
import com.garvifen.phoenix.mvp.view.stock.StockMoreView;

public abstract interface IStockMorePresenter extends MVPPresenter<StockMoreView> {
    public abstract void init();

    public abstract void loadStockMoreData(String type, String sortType, int direction);

    public abstract void stockUp();

    public abstract void stockDown();

    public abstract void stockNormal();

    public abstract void startLoop();

    public abstract void stopLoop();
}
