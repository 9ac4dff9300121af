/*
 * Presenter contract for a StockListView. It declares init, data loading with a hasLoading flag,
 * banner loading, and a startLoop and stopLoop pair.
 */
package com.garvifen.phoenix.mvp.presenter.market;

import com.garvifen.phoenix.mvp.presenter.MVPPresenter;
import com.garvifen.phoenix.mvp.view.stock.StockListView;

public abstract interface IStockUSPresenter extends MVPPresenter<StockListView> {
    public abstract void init();

    public abstract void getData(boolean hasLoading);

    public abstract void loadBanner();

    public abstract void startLoop();

    public abstract void stopLoop();
}
