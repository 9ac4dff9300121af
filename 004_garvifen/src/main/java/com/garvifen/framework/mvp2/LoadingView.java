/*
 * Lists the callbacks presenters use to drive a screen's toasts, loading and error display.
 */
package com.garvifen.framework.mvp2;

public interface LoadingView extends MvpView {
    void showToast(String msg);

    void showLoadingView(boolean cancelable);

    void hideLoadingView();

    void hideRefreshingView();

    void showSSLError();

    void showUnauthorizedError();
}
