/*
 * Declares the search screen presenter's operations: loading the hot stock list, initSearch,
 * fetching list data for a query, watching and unwatching a SearchBean, and updateOptional.
 */
package com.garvifen.phoenix.mvp.presenter.market;

import com.garvifen.domain.model.SearchBean;
import com.garvifen.phoenix.mvp.view.search.SearchView;
import com.garvifen.phoenix.mvp.presenter.MVPPresenter;

import rx.bn;

public interface ISearchPresenter extends MVPPresenter<SearchView> {
    void getHotStockList();

    void initSearch(bn<CharSequence> observable);

    void getSearchListData(CharSequence query);

    void watch(SearchBean bean);

    void unWatch(SearchBean bean);

    void updateOptional();
}
