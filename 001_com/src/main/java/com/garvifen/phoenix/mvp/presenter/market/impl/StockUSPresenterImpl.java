/*
 * Shows the US stock list. getData fetches stocks through the injected interactor and pushes the
 * first element of the result into several view sections. A Runnable that posts itself again
 * refreshes the list every 5000 ms. init creates both the Handler and that Runnable, so startLoop
 * and stopLoop do nothing until it has run. The loop ends itself once the view is gone or no
 * network is available.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import android.os.Handler;

import javax.inject.Inject;

import com.garvifen.common.utils.NetworkUtils;
import com.garvifen.domain.interactor.stock.StockUSInteractor;
import com.garvifen.domain.model.StockListBean;
import com.garvifen.phoenix.mvp.view.market.StockUSView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.market.IStockUSPresenter;

import java.util.List;

public class StockUSPresenterImpl extends BasePresenter<StockUSView> implements IStockUSPresenter {

    private LoopRun     loopRun;
    private Handler     mHandler;
    @Inject
    StockUSInteractor   mInteractor;

    @Inject
    public StockUSPresenterImpl() {
    }

    @Override
    public void init() {

        loopRun = new LoopRun();
        // new Handler() binds to the Looper of the calling thread, so init must run on a thread
        // that has a Looper, and every loop run executes on that thread.
        mHandler = new Handler();
    }

    @Override
    public void loadBanner() {

    }

    @Override
    public void getData(boolean isFirst) {

        if (mView != null && mView.isLoading()) {
            mView.showProgress();

        }
        subscribeList(mInteractor.getStocks(), (beans) -> {
            onStocksLoaded(isFirst,beans);
        });

    }

    /**
     * Expects at least one element, because only stocks.get(0) is read; that one bean supplies the
     * stocks, ETFs, indices, banners and home buttons.
     */
    final void onStocksLoaded(boolean isFirst,List<StockListBean> stocks) {

        if(mView != null) {
            mView.setStocks(stocks.get(0), isFirst);
            mView.showEtfHeader(stocks.get(0).getEtfs());
            mView.showIndiceHeader(stocks.get(0));
            mView.showBanner(stocks.get(0).getBanners());
            mView.showEnterHeader(stocks.get(0).getHomebtns());
            mView.hideProgress();
        }
    }

    // 定时刷新
    @Override
    public void startLoop() {

        // The first refresh fires 5000 ms after this call, not at once; each call queues another
        // run, so calling it twice gives two refresh chains until stopLoop removes them.
        if (mHandler != null && loopRun != null)
            mHandler.postDelayed(loopRun, 5000);

    }

    @Override
    public void stopLoop() {

        if (mHandler != null && loopRun != null)
            mHandler.removeCallbacks(loopRun);

    }

    class LoopRun implements Runnable {

        @Override
        public void run() {
            // On success it refreshes with isFirst false and posts itself again; otherwise it
            // stops, and only a new startLoop call restarts it.
            if (mView != null && NetworkUtils.isNetworkAvailable(mView.context())) {
                getData(false);
                mHandler.postDelayed(this, 5000);
            } else {
                mHandler.removeCallbacks(this);
            }
        }
    }
}
