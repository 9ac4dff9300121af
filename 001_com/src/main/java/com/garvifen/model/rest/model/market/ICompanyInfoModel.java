/*
 * Declares one MarketAPI call that sends a stock code under the parameter name s and yields a bn
 * of BodyResponse wrapping CompanyInfoEntity.
 */
package com.garvifen.model.rest.model.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.model.annotations.API;
import com.garvifen.model.annotations.ParamName;
import com.garvifen.model.entities.CompanyInfoEntity;
import com.garvifen.model.rest.api.MarketAPI;

import rx.bn;

@API(MarketAPI.class)
public interface ICompanyInfoModel {

    /**
     * 公司信息
     */
    bn<BodyResponse<CompanyInfoEntity>> getCompanyInfo(@ParamName("s") String stockCode);
}
