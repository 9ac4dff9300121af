/*
 * Returns the injected model's more listing for a group, sort key and sort type, passing the three
 * arguments through unchanged; stockMoreModel must be set by StockMoreMembersInjector first.
 */
package com.garvifen.model.market;

import com.garvifen.domain.market.StockMoreService;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.StockMoreListBean;
import com.garvifen.model.rest.model.market.IStockMoreModel;

public class StockMorePresenter implements StockMoreService {

    IStockMoreModel stockMoreModel;

    @Override
    public rx.Observable<BodyResponse<StockMoreListBean>> getStockMoreList(String group, String sort, int sortType) {
        return stockMoreModel.more(group,sort,sortType);
    }
}
