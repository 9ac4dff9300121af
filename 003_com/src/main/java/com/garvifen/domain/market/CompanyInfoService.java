package com.garvifen.domain.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.CompanyInfo;

import rx.e_2;

/**
 * Data arrives as a list of CompanyInfo, even for a single symbol.
 */
public interface CompanyInfoService {
    e_2<BodyResponse<CompanyInfo>> getCompanyInfo(String symbol);
}
