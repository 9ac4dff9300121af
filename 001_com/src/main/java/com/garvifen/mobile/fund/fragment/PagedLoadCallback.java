/*
 * Refresh and load-more events for a paged list. Results arrive with the pager adapter's condition
 * checker, passed as the hasMoreChecker argument.
 */
package com.garvifen.mobile.fund.fragment;

import com.garvifen.mobile.guar_insu.adapter.BasePagerRecyclerAdapter;

import java.util.List;

public interface PagedLoadCallback<E> {
    void onLoadMore();

    void onLoadMoreError();

    void onLoadMoreFinish();

    void onLoadMoreSuccess(List<E> list, BasePagerRecyclerAdapter.ConditionChecker hasMoreChecker);


    void onRefresh();

    void onRefreshFinish(List<E> list, BasePagerRecyclerAdapter.ConditionChecker hasMoreChecker);
}
