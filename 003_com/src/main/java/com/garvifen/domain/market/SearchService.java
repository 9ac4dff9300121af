/*
 * One RxJava call that searches stocks by a key string, returning SearchBean entries.
 */
package com.garvifen.domain.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.SearchBean;

import rx.Observable;

public interface SearchService {
    Observable<BodyResponse<SearchBean>> searchStock(String key);
}
