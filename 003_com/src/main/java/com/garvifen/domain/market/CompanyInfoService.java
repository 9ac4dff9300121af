/*
 * One RxJava call that fetches CompanyInfo for a symbol, wrapped in a BodyResponse list.
 */
package com.garvifen.domain.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.CompanyInfo;

import rx.Observable;

public interface CompanyInfoService {
    Observable<BodyResponse<CompanyInfo>> getCompanyInfo(String symbol);
}
