/*
 * Adds loading, content and error display states to the paged-load callbacks.
 */
package com.garvifen.mobile.fund.fragment;

public interface PagedFundListView<T> extends PagedLoadCallback<T> {
    void hideLoading();

    void showContent();

    void showError();

    void showLoading();
}
