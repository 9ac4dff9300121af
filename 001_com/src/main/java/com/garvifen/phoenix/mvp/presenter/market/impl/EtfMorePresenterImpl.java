/*
 * Loads the ETF list into the view and, once started, reloads it every five seconds on a Handler
 * while the view reports itself visible. init must run before startLoop, and isLoop keeps a second
 * start from queuing a second timer.
 */
package com.garvifen.phoenix.mvp.presenter.market.impl;

import android.os.Handler;

import javax.inject.Inject;

import com.garvifen.domain.interactor.market.EtfMoreInteractor;
import com.garvifen.phoenix.mvp.view.market.EtfMoreView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.market.IEtfMorePresenter;

public class EtfMorePresenterImpl extends BasePresenter<EtfMoreView> implements IEtfMorePresenter {

    @Inject
    EtfMoreInteractor iEtfMoreInteractor;

    private Handler mHandler;
    /**
     * True while a LoopRun is queued; cleared by stopLoop or when LoopRun finds the view hidden.
     */
    private boolean isLoop = false;
    private LoopRun loopRun;

    @Inject
    public EtfMorePresenterImpl() {

    }

    @Override
    public void init() {
        loopRun = new LoopRun();
        // The no-argument Handler binds to the calling thread's Looper, so init must run on a
        // thread that has one.
        mHandler = new Handler();
    }

    @Override
    public void getEftData() {
        // Progress appears only when the view reports loading, so timed reloads otherwise refresh
        // without it.
        if (mView.isLoading()) {
            mView.showProgress();
        }
        subscribeList(iEtfMoreInteractor.getEtfList(), bean -> {
            mView.showData(bean);
        });
    }

    @Override
    public void startLoop() {
        if (isLoop || mHandler == null || loopRun == null) {
            return;
        }
        isLoop = true;
        // 1000 * 5 is 5000 ms, so the first reload comes five seconds after start, not
        // immediately.
        mHandler.postDelayed(loopRun, 1000 * 5);
    }

    @Override
    public void stopLoop() {
        if (mHandler == null || loopRun == null) {
            return;
        }
        isLoop = false;
        mHandler.removeCallbacks(loopRun);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping on onStop removes any queued reload, so no refresh runs while the screen is
        // stopped.
        stopLoop();
    }

    class LoopRun implements Runnable {
        @Override
        public void run() {
            // A hidden view ends the cycle and clears isLoop, so a later startLoop can begin
            // again.
            if (mView.isVisiable()) {
                getEftData();
                mHandler.postDelayed(this, 1000 * 5);
            } else {
                mHandler.removeCallbacks(this);
                isLoop = false;
            }

        }
    }
}
