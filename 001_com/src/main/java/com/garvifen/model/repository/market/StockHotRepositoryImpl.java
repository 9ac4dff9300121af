/*
 * Hands loadHotList straight to the injected IStockHotModel's getHot and returns its result.
 * mModel is field-injected, so the members injector must run before the first call.
 */
package com.garvifen.model.repository.market;

import javax.inject.Inject;

import com.garvifen.domain.repository.market.StockHotRepository;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.HotStockBean;
import com.garvifen.model.rest.model.market.IStockHotModel;

import rx.bn;

public class StockHotRepositoryImpl implements StockHotRepository {

    @Inject
    IStockHotModel mModel;

    @Inject
    public StockHotRepositoryImpl() {
    }

    @Override
    public bn<BodyResponse<HotStockBean>> loadHotList() {
        return mModel.getHot();
    }

}
