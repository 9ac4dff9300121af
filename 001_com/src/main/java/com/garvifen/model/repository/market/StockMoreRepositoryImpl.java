/*
 * Passes code, plate and pagePosition unchanged to the injected IStockMoreModel's more call and
 * returns its result. Nothing here checks the page value, so it is whatever the caller sends.
 */
package com.garvifen.model.repository.market;

import javax.inject.Inject;

import com.garvifen.domain.repository.market.StockMoreRepository;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.StockMoreListBean;
import com.garvifen.model.rest.model.market.IStockMoreModel;

import rx.bn;

public class StockMoreRepositoryImpl implements StockMoreRepository {
    @Inject
    IStockMoreModel mModel;

    @Inject
    public StockMoreRepositoryImpl() {
    }

    @Override
    public bn<BodyResponse<StockMoreListBean>> loadStocklMore(String code, String plate, int pagePosition) {
        return mModel.more(code, plate, pagePosition);
    }
}
