/*
 * Serves the hot-stock list by returning hotStockModel.getHot() unchanged; hotStockModel must be
 * set before getHotStocks is called, or it throws NullPointerException.
 */
package com.garvifen.model.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.HotStockBean;
import com.garvifen.domain.market.HotStockService;
import com.garvifen.model.rest.model.market.IStockHotModel;

public class HotStockPresenter implements HotStockService{

    IStockHotModel hotStockModel;

    @Override
    public rx.Observable<BodyResponse<HotStockBean>> getHotStocks() {

        return hotStockModel.getHot();
    }

}
