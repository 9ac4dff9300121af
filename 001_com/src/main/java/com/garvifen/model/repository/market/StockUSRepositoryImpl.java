/*
 * Supplies US stock data to the domain layer. The stock list comes from the injected model, while
 * banners come from an OtherApi client that is built with the current network headers on every
 * call.
 */
package com.garvifen.model.repository.market;

import javax.inject.Inject;

import com.garvifen.domain.repository.market.StockUSRepository;
import com.garvifen.domain.model.BannerBean;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.StockListBean;
import com.garvifen.model.engine.APIFactory;
import com.garvifen.model.engine.NetEngine;
import com.garvifen.model.rest.api.OtherApi;
import com.garvifen.model.rest.model.market.IStockUSModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class StockUSRepositoryImpl implements StockUSRepository {

    @Inject IStockUSModel mModel;

    @Inject
    public StockUSRepositoryImpl() {
    }

    @Override
    public Observable<BodyResponse<StockListBean>> loadStocklList() {
        // The model's observable is returned unchanged, and mModel stays null until the members
        // injector has run.
        return mModel.list();
    }

    @Override
    public Observable<BodyResponse<BannerBean>> loadBanner(String imgtype) {
        // A new client is built for each call, so header changes in NetEngine take effect on the
        // next banner request.
        OtherApi api = APIFactory.create(OtherApi.class, NetEngine.getHeaders());
        Map<String, String> params = new HashMap<>();
        params.put("t", imgtype);
        return api.loadBanner(params);
    }
}
