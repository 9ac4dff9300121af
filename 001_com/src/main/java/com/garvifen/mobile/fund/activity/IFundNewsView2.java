/*
 * Generic view contract for a refreshable paged list of E items, with loading and empty-state
 * toggles, a refresh result that carries a has-more flag, and three load-more outcomes.
 */
package com.garvifen.mobile.fund.activity;

import java.util.List;

public interface IFundNewsView2<E> {

    void hideLoading();
    void showLoading();

    void showNoData();
    void hideNoData();

    void updateItemBg(int position);

    void jumpToFundNewsDetail(String newsId);

    void onRefreshFinish(boolean hasMore,List<E> datalist);
    void onLoadMoreOver();
    void onLoadMoreError();
    void onLoadMoreSuccess(List<E> datalist);
}
