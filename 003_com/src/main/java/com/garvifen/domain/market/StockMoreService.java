/*
 * One paged RxJava call returning StockMoreListBean entries for a group string, a token string and
 * an int page.
 */
package com.garvifen.domain.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.StockMoreListBean;

import rx.Observable;

public interface StockMoreService {
    Observable<BodyResponse<StockMoreListBean>> getStockMoreList(String group, String token, int page);
}
