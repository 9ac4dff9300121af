package com.garvifen.mobile.view;

/**
 * The screen that holds the older invest boxes (InvestBuyView, RegularNewInvestBuyView): whether a user is signed
 * in, which loan it shows, reloading that loan, and scrolling back to the invest box.
 */
public interface LoanDetailHost {
    boolean isLogin();

    String getLoanId();

    void doRefresh();

    void onScrollToInvestAction();
}
