/*
 * Rx subscriber base for network calls that drives an AppView's loading, refreshing and error
 * display. onStart checks connectivity and shows the loading view, and both onCompleted and
 * onError hide the indicators. onError turns ResponseException codes into view-level errors and
 * hands ServerException to the onServerError hook. Subclasses implement onNext and may override
 * onServerError.
 */
package com.garvifen.framework.business;

import com.garvifen.framework.R;
import com.garvifen.framework.lib.util.AppContext;
import com.garvifen.baselayer.log.Logger2;
import com.garvifen.framework.lib.util.NetworkHelper;
import com.garvifen.framework.lib.util.ResourceHelper;
import com.garvifen.framework.mvp.AppView;

import rx.Subscriber;

public abstract class NetSubscriber<T> extends Subscriber<T> {

    /**
     * May be null; every view call is guarded, so without a view the subscriber only passes data
     * through.
     */
    private AppView view;
    private boolean showLoading;
    private boolean cancelable;

    /**
     * Defaults: the loading view is shown and can be cancelled.
     */
    public NetSubscriber(AppView view) {
        this.view = view;
        this.showLoading = true;
        this.cancelable = true;
    }

    public NetSubscriber(AppView view, boolean showLoading) {
        this.view = view;
        this.showLoading = showLoading;
        this.cancelable = true;
    }

    public NetSubscriber(AppView view, boolean showLoading, boolean cancelable) {
        this.view = view;
        this.showLoading = showLoading;
        this.cancelable = cancelable;
    }

    @Override
    public void onStart() {
        super.onStart();

        // When offline, this shows a toast and calls onCompleted directly, which hides the
        // indicators and runs any subclass completion logic. The subscriber is then unsubscribed
        // so the source delivers no later events.
        if (!NetworkHelper.isConnected(AppContext.getInstance().getNetworkInfo())) {
            if (view != null) {
                view.showToast(ResourceHelper.getString(R.string.net_unavailable));
            }
            onCompleted();
            unsubscribe();
            return;
        }

        // The loading view appears only when the device is online.
        if (showLoading && view != null) {
            view.showLoadingView(cancelable);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (view != null) {
            view.hideLoadingView();
            view.hideRefreshingView();

            // Expects errors already mapped by ResponseExceptionHandler, as the RxTransformers
            // transformers do; any other throwable only hides the indicators.
            if (throwable instanceof ResponseException) {
                ResponseException exception = (ResponseException) throwable;
                if (exception.code == ResponseExceptionHandler.ErrorCode.CERTIFICATE) {
                    view.showSSLError();
                } else if (exception.code == ResponseExceptionHandler.ErrorCode.AUTH) {
                    view.showUnauthorizedError();
                } else {
                    view.showToast(ResourceHelper.getString(R.string.net_busy));
                }

                Logger2.log("NetSubscriber -> " + exception.message);
            } else if (throwable instanceof ServerException) {
                onServerError((ServerException) throwable);
            }
        }
    }

    @Override
    public void onCompleted() {
        if (view != null) {
            view.hideLoadingView();
            view.hideRefreshingView();
        }
    }

    /**
     * 处理服务器业务错误逻辑
     */
    protected void onServerError(ServerException exception) {

    }
}
