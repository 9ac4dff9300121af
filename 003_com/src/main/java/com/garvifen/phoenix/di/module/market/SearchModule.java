package com.garvifen.phoenix.di.module.market;

import com.garvifen.domain.api.market.SearchApi;
import com.garvifen.domain.chart.SearchProvider;
import com.garvifen.domain.market.SearchService;
import com.garvifen.model.factory.ModelFactory;
import com.garvifen.model.market.SearchPresenter;
import com.garvifen.model.rest.model.market.ISearchModel;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.mvp.presenter.market.ISearchPresenter;
import com.garvifen.phoenix.mvp.presenter.market.impl.SearchPresenterImpl;

/**
 * The bindings of SearchModule's component: each interface is given its implementation, and the models are made
 * by ModelFactory.
 */
public class SearchModule {

    @ActivityScope
    ISearchModel provideSearchModel() {
        return ModelFactory.create(ISearchModel.class);
    }

    @ActivityScope
    SearchService provideSearchRepository(SearchPresenter searchPresenter) {
        return searchPresenter;
    }

    @ActivityScope
    SearchApi provideSearchInteractor(SearchProvider searchProvider) {
        return searchProvider;
    }

    @ActivityScope
    ISearchPresenter provideSearchPresenter(SearchPresenterImpl searchPresenterImpl) {
        return searchPresenterImpl;
    }
}
