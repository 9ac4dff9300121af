/*
 * Searches stocks by passing the content text straight to searchModel.search and returning its
 * Observable; searchModel must be injected first.
 */
package com.garvifen.model.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.SearchBean;
import com.garvifen.domain.market.SearchService;
import com.garvifen.model.rest.model.market.ISearchModel;

public class SearchPresenter implements SearchService{

    ISearchModel searchModel;

    @Override
    public rx.Observable<BodyResponse<SearchBean>> searchStock(String content) {
        return searchModel.search(content);
    }
}
