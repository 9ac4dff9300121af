/*
 * Hands back the injected IStockUSModel's list Observable unchanged; the field is null until
 * StockUSMembersInjector sets it.
 */
package com.garvifen.model.market;

import com.garvifen.domain.market.StockListService;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.StockListBean;
import com.garvifen.model.rest.model.market.IStockUSModel;

public class StockUSPresenter implements StockListService {

    IStockUSModel stockUSModel;

    @Override
    public rx.Observable<BodyResponse<StockListBean>> getStockList() {
        return stockUSModel.list();
    }
}
