package com.garvifen.framework.mvp;

/**
 * Basic View interface
 */
public interface IBaseMvpView extends IMvpView {

    /**
     * @param withTransparentBg should set transparent background
     */
    void showLoadingView(boolean withTransparentBg);

    /**
     * Counterpart of showLoadingView, whichever background mode was used.
     */
    void hideLoadingView();

    void hideRefreshingView();

    void showToast(String message);

    void showSSLError();

    void showUnauthorizedError();
}
