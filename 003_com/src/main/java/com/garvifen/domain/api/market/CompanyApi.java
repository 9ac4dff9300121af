/*
 * Market contract that fetches one CompanyInfo for a code as an Observable.
 */
package com.garvifen.domain.api.market;

import com.garvifen.domain.model.CompanyInfo;

import rx.Observable;

public interface CompanyApi {
    Observable<CompanyInfo> getCompanyInfo(String code);

}
