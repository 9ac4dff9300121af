/*
 * Fetches the ETF list through EtfApi, gives it to EtfListView, and can repeat the fetch every 5
 * seconds. init must run first because startLoop and stopLoop do nothing while the Handler or
 * LoopRun is null. The isLoop flag stops a second startLoop from queueing a duplicate cycle.
 * stopLoop, onStop and LoopRun clear the flag, LoopRun doing so once it finds the view hidden.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import android.os.Handler;

import com.garvifen.domain.api.market.EtfApi;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.market.IEtfMorePresenter;
import com.garvifen.phoenix.mvp.view.stock.EtfListView;

/**
 * Desc: ETF更多Presenter
 */
public class EtfMorePresenterImpl extends BasePresenter<EtfListView> implements IEtfMorePresenter {
    EtfApi iEtfMoreInteractor;
    private Handler mHandler;
    private EtfMorePresenterImpl.LoopRun loopRun;
    /**
     * True while a LoopRun post is pending or running.
     */
    private boolean isLoop = false;

    @Override
    public void getEftData() {
        // The progress indicator appears only when the view reports a loading state.
        if (mView.isLoading()) {
            mView.showProgress();
        }
        subscribeList(iEtfMoreInteractor.getEtfList(), list -> {
            mView.showData(list);
        });
    }

    @Override
    public void init() {
        loopRun = new EtfMorePresenterImpl.LoopRun();
        // new Handler() binds to the calling thread's Looper, so init must run on a thread that
        // has one.
        mHandler = new Handler();
    }


    @Override
    public void onStop() {
        super.onStop();

        stopLoop();
    }

    @Override
    public void startLoop() {
        if (!isLoop && mHandler != null && loopRun != null) {
            isLoop = true;
            // The first refresh comes 5000 ms after startLoop, not at once.
            mHandler.postDelayed(loopRun, 5 * 1000);
        }
    }

    @Override
    public void stopLoop() {
        if (mHandler != null && loopRun != null) {
            isLoop = false;
            mHandler.removeCallbacks(loopRun);
        }

    }

    class LoopRun implements Runnable {

        @Override
        public void run() {
            // Reschedules itself every 5000 ms while the view is visible. Otherwise it drops
            // pending posts and the cycle ends, so a later startLoop can start it again.
            if (mView.isVisiable()) {
                getEftData();
                mHandler.postDelayed(this, 5 * 1000);
            } else {
                mHandler.removeCallbacks(this);
                isLoop = false;
            }
        }
    }

}
