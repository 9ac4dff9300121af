/*
 * Callbacks a fund record screen implements so a presenter can drive it. They cover the loading
 * indicator, refresh and load-more completion, and fund lists from cache, refresh or paging. They
 * also cover the detail view, the empty and network-error states, and messages.
 */
package com.garvifen.mobile.fund.fragment;

import com.garvifen.mobile.fund.datamodel.DMRfundList;

public interface FundRecordView {
    void hideLoading();

    void loadMoreComplete();

    void refreshComplete();

    void showCachedFunds(DMRfundList fundList);

    void showEmptyState();

    void showFundDetail(DMRfundList fundList);

    void showFunds(DMRfundList fundList);

    void showLoading();

    void showMessage(String message);

    void showNetworkError();

    void showRefreshedFunds(DMRfundList fundList);

    void showToast(String message);

    void appendFunds(DMRfundList moreFunds);
}
