package com.garvifen.phoenix.mvp.presenter.market.impl;

import android.os.Handler;

import javax.inject.Inject;

import com.garvifen.domain.interactor.stock.StockMoreInteractor;
import com.garvifen.phoenix.mvp.view.market.StockMoreView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.market.IStockMorePresenter;

public class StockMorePresenterImpl extends BasePresenter<StockMoreView> implements IStockMorePresenter {

    @Inject
    StockMoreInteractor mInteractor;

    private Handler mHandler;
    private LoopRun loopRun;
    /**
     * Kept so the polling reload repeats the order of the last request.
     */
    private int currentOrder = 0;
    /**
     * Kept so the polling reload repeats the market of the last request.
     */
    private String currentMarket = "US";
    private boolean isLoop = false;

    @Inject
    public StockMorePresenterImpl() {

    }

    @Override
    public void init() {
        loopRun = new LoopRun();
        this.mHandler = new Handler();
    }

    @Override
    public void loadStockMoreData(String label, String market, int order) {
        if (mView.isLoading()) {
            mView.showProgress();
        }
        subscribeList(mInteractor.getStockList(label, market, order), dataStockResult -> mView.setStockData(dataStockResult));
        this.currentOrder = order;
        this.currentMarket = market;
    }

    @Override
    public void stockUp() {

    }

    @Override
    public void stockNormal() {
    }

    @Override
    public void stockDown() {
    }

    @Override
    public void startLoop() {
        // This guard keeps repeated calls from queueing several callbacks. Without init(),
        // mHandler is null and nothing starts.
        if (isLoop) {
            return;
        }
        if (mHandler != null && loopRun != null) {
            isLoop = true;
            mHandler.postDelayed(loopRun, 5000L);
        }
    }

    @Override
    public void stopLoop() {
        if (mHandler != null && loopRun != null) {
            isLoop = false;
            mHandler.removeCallbacks(loopRun);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopLoop();
    }

    // Reloads the list every 5 seconds while the view is visible
    private class LoopRun implements Runnable {

        @Override
        public void run() {
            // When the view is hidden, the loop stops rescheduling and clears isLoop so a later
            // startLoop can start it again.
            if (mView.isVisiable()) {
                // Polling uses the market of the last load.
                loadStockMoreData(mView.getLabel(), currentMarket, currentOrder);
                mHandler.postDelayed(this, 5000L);
            } else {
                isLoop = false;
                mHandler.removeCallbacks(this);
            }
        }
    }

}
