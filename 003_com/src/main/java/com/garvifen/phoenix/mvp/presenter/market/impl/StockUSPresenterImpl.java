/*
 * Presenter for the US stock list: it loads the list through the injected StockListApi and passes
 * the first result's stocks, ETF header, banners and entry buttons to the view. It also runs a
 * repeating refresh. init() must run first, because until then the Handler and the runnable are
 * null and startLoop() and stopLoop() do nothing. Once started, the loop re-posts itself every
 * 5000 ms. It ends when stopLoop() is called, or when the view is gone or the network is down.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import android.os.Handler;

import com.garvifen.framework.util.NetworkUtils;
import com.garvifen.domain.api.market.StockListApi;
import com.garvifen.domain.model.StockListBean;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.market.IStockUSPresenter;
import com.garvifen.phoenix.mvp.view.stock.StockListView;

import java.util.List;

public class StockUSPresenterImpl extends BasePresenter<StockListView> implements IStockUSPresenter {

    StockListApi mInteractor;

    private LoopRun loopRun;
    private Handler mHandler;

    @Override
    public void getData(boolean isRefresh) {
        // The progress indicator is shown only if the view reports it is loading; hideProgress()
        // runs in the success callback either way.
        if (mView != null && mView.isLoading()) {
            mView.showProgress();
        }
        // Every view update in the callback reads element 0 of the returned list, and the view is
        // updated only if it still exists.
        subscribeList(mInteractor.getStockList(), list -> {
            if (mView != null) {
                mView.setStocks(list.get(0), isRefresh);
                mView.showEtfHeader(list.get(0).getEtfs());
                mView.showBanner(list.get(0).getBanners());
                mView.showEnterHeader(list.get(0).getHomebtns());
                mView.hideProgress();
            }
        });
    }

    @Override
    public void loadBanner() {
    }

    @Override
    public void init() {
        loopRun = new LoopRun();
        // A Handler built with no arguments binds to the calling thread's Looper, so init() must
        // be called on a thread that has one, such as the main thread.
        mHandler = new Handler();
    }

    @Override
    public void startLoop() {
        if (mHandler != null && loopRun != null) {
            // The first refresh fires 5000 ms after the call, not at once.
            mHandler.postDelayed(loopRun, 5000);
        }
    }

    @Override
    public void stopLoop() {
        if (mHandler != null && loopRun != null) {
            mHandler.removeCallbacks(loopRun);
        }
    }

    /** Refreshes the data every five seconds while the network is available. */
    class LoopRun implements Runnable {

        @Override
        public void run() {
            if (mView != null && NetworkUtils.isNetworkConnected(mView.context())) {
                getData(false);
                mHandler.postDelayed(this, 5000);
            } else {
                // When the view is gone or the network is down, the loop stops and stays stopped
                // until startLoop() is called again.
                mHandler.removeCallbacks(this);
            }
        }
    }
}
