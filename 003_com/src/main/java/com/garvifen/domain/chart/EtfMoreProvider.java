/*
 * Returns the ETF list by calling the injected EtfService and passing its result through the
 * inherited unwrapList helper as an Observable of a list.
 */
package com.garvifen.domain.chart;

import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.api.market.EtfApi;
import com.garvifen.domain.market.EtfService;
import com.garvifen.domain.model.EtfMoreBean;
import rx.Observable;

import java.util.List;

public class EtfMoreProvider extends BaseRepository implements EtfApi{

    EtfService service;

    @Override
    public Observable<List<EtfMoreBean>> getEtfList() {
         return unwrapList(service.getEtfMore());
    }
}
