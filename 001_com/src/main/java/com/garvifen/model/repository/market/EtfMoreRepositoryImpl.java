/*
 * Fetches ETF data by building an OtherApi client from NetEngine's current headers on each call
 * and returning that client's getEtf Observable. The client is kept in a field that each call
 * overwrites.
 */
package com.garvifen.model.repository.market;

import javax.inject.Inject;

import com.garvifen.domain.repository.market.EtfMoreRepository;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.EtfMoreBean;
import com.garvifen.model.engine.APIFactory;
import com.garvifen.model.engine.NetEngine;
import com.garvifen.model.rest.api.OtherApi;
import com.garvifen.model.rest.model.market.IEtfMoreModel;

import rx.Observable;

public class EtfMoreRepositoryImpl implements EtfMoreRepository {

    @Inject
    IEtfMoreModel mModel;

    @Inject
    public EtfMoreRepositoryImpl() {

    }

    @Override
    public Observable<BodyResponse<EtfMoreBean>> getEtfMoreData() {
        // Headers are read at call time, so a change to NetEngine's headers applies to the next
        // request.
        optionModelImpl = APIFactory.create(OtherApi.class, NetEngine.getHeaders());
        return optionModelImpl.getEtf();
    }

    /**
     * Holds only the client built by the most recent call.
     */
    OtherApi optionModelImpl;
}
