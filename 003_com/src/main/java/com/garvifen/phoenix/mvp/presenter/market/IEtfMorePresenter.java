/*
 * Presenter contract for an EtfListView: an init call, an ETF data fetch, and a startLoop and
 * stopLoop pair.
 */
package com.garvifen.phoenix.mvp.presenter.market;

import com.garvifen.phoenix.mvp.presenter.MVPPresenter;
import com.garvifen.phoenix.mvp.view.stock.EtfListView;

public abstract interface IEtfMorePresenter extends MVPPresenter<EtfListView> {
    public abstract void init();

    public abstract void getEftData();

    public abstract void startLoop();

    public abstract void stopLoop();
}
