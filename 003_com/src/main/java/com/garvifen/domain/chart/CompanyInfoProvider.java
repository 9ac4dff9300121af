/*
 * Fetches company info for one symbol from the injected CompanyInfoService and passes it through
 * the inherited unwrapData helper, giving an Observable of a single CompanyInfo rather than a
 * list.
 */
package com.garvifen.domain.chart;

import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.api.market.CompanyApi;
import com.garvifen.domain.market.CompanyInfoService;
import com.garvifen.domain.model.CompanyInfo;
import rx.Observable;

public class CompanyInfoProvider extends BaseRepository implements CompanyApi{

    CompanyInfoService service;

    @Override
    public Observable<CompanyInfo> getCompanyInfo(String symbol) {
        return unwrapData(service.getCompanyInfo(symbol));
    }


}
