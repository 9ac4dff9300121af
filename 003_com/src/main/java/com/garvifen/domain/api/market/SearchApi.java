/*
 * Market contract that searches stocks by a code string, returning an Observable list.
 */
package com.garvifen.domain.api.market;

import com.garvifen.domain.model.SearchBean;

import java.util.List;

import rx.Observable;

public interface SearchApi {
    Observable<List<SearchBean>> searchStocks(String stockCode);

}
