/*
 * Presenter contract for a SearchView2. initSearch takes an RxJava Observable of query text, and
 * getSearchListData takes a single query. The other operations watch or unwatch a SearchBean, load
 * the hot stock list, and update optional stocks.
 */
package com.garvifen.phoenix.mvp.presenter.market;

import com.garvifen.domain.model.SearchBean;
import com.garvifen.phoenix.mvp.presenter.MVPPresenter;
import com.garvifen.phoenix.mvp.view.search.SearchView2;

import rx.Observable;

public abstract interface ISearchPresenter extends MVPPresenter<SearchView2> {
    public abstract void initSearch(Observable<CharSequence> queryObservable);

    public abstract void getSearchListData(CharSequence query);

    public abstract void watch(SearchBean searchBean);

    public abstract void unWatch(SearchBean searchBean);

    public abstract void getHotStockList();

    public abstract void updateOptional();
}
