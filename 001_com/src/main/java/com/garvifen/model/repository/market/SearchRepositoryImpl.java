/*
 * Passes each query unchanged to the injected ISearchModel and returns its result. The constructor
 * leaves mModel unset, so a call made before injection throws NullPointerException.
 */
package com.garvifen.model.repository.market;

import javax.inject.Inject;

import com.garvifen.domain.repository.market.SearchRepository;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.SearchBean;
import com.garvifen.model.rest.model.market.ISearchModel;

import rx.bn;

public class SearchRepositoryImpl implements SearchRepository {

    @Inject
    ISearchModel mModel;

    @Inject
    public SearchRepositoryImpl() {
    }

    @Override
    public bn<BodyResponse<SearchBean>> loadSearchList(String query) {
        return mModel.search(query);
    }

}
