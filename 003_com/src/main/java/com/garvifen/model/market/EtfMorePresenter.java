/*
 * Fetches ETF data. Each getEtfMore call builds an OtherApi client through ApiFactory with a new
 * ModelFactory setup and returns that client's getEtf Observable.
 */
package com.garvifen.model.market;

import com.garvifen.domain.market.EtfService;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.EtfMoreBean;
import com.garvifen.model.net.ApiFactory;
import com.garvifen.model.net.ModelFactory;
import com.garvifen.model.rest.api.OtherApi;
import com.garvifen.model.rest.model.market.IEtfMoreModel;

public class EtfMorePresenter  implements EtfService {

    OtherApi otherApi;

    IEtfMoreModel etfMoreModel;



    @Override
    public rx.Observable<BodyResponse<EtfMoreBean>> getEtfMore() {
        // The field is overwritten on each call, so it only keeps the client from the latest call.
        otherApi =
                ApiFactory.create(
                        OtherApi.class,
                        ModelFactory.create() );
        return otherApi.getEtf();
    }
}
