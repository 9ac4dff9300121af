package com.garvifen.phoenix.mvp.presenter.market.impl;

import android.os.Handler;

import com.garvifen.domain.api.market.StockMoreApi;
import com.garvifen.domain.model.StockMoreListBean;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.market.IStockMorePresenter;
import com.garvifen.phoenix.mvp.view.stock.StockMoreView;

import java.util.List;

import rx.functions.Action1;

/**
 * Presenter for the stock list. It loads pages by label and order, and can refresh them on a 5
 * second handler loop.
 */
public class StockMorePresenterImpl extends BasePresenter<StockMoreView> implements IStockMorePresenter {

    /**
     * The last order id requested. The refresh loop reloads with it.
     */
    private int currentOrder = 0;

    /**
     * The last market requested. The refresh loop reloads with it.
     */
    private String currentMarket = "US";

    /**
     * Guards startLoop against posting a second callback while one is already scheduled.
     */
    private boolean isLoop = false;

    private LoopRun loopRun;

    private Handler mHandler;

    StockMoreApi mInteractor;


    @Override
    public void init() {
        // Must run before startLoop or stopLoop; until then both do nothing.
        loopRun = new LoopRun();
        mHandler = new Handler();
    }

    @Override
    public void loadStockMoreData(String label, String exchange, int orderId) {
        if (mView.isLoading()) mView.showProgress();
        subscribeList(mInteractor.getStockMoreList(label, exchange, orderId), new Action1<List<StockMoreListBean>>() {
            @Override
            public void call(List<StockMoreListBean> list) {
                mView.setStockData(list);
            }
        });
        // Updated after the request starts, so the next loop tick reloads with this order and market.
        currentOrder = orderId;
        currentMarket = exchange;
    }

    @Override
    public void startLoop() {
        if (!isLoop && mHandler != null && loopRun != null) {
            isLoop = true;
            mHandler.postDelayed(loopRun, 5000);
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
    public void stockUp() {

    }

    @Override
    public void stockDown() {

    }

    @Override
    public void stockNormal() {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the pending refresh so no handler tick runs after the presenter stops.
        stopLoop();
    }

    // Reloads the list every 5 seconds while the view is visible.
    private class LoopRun implements Runnable {

        @Override
        public void run() {
            // When hidden, the loop stops posting and clears isLoop so a later startLoop can start
            // it again.
            if (mView.isVisiable()) {
                loadStockMoreData(mView.getLabel(), currentMarket, currentOrder);
                mHandler.postDelayed(this, 5000);
            }else {
                isLoop = false;
                mHandler.removeCallbacks(this);
            }
        }
    }
}
