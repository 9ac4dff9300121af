/*
 * Declares one MarketAPI call that fetches company information for a stock, sent under the label
 * "s" and returned as CompanyInfoEntity in BodyResponse.
 */
package com.garvifen.model.rest.model.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.model.annotation.FieldLabel;
import com.garvifen.model.annotation.TypeRef;
import com.garvifen.model.entities.CompanyInfoEntity;
import com.garvifen.model.rest.api.MarketAPI;

import rx.Observable;

@TypeRef(type = MarketAPI.class)
public interface ICompanyInfoModel {
    Observable<BodyResponse<CompanyInfoEntity>> getCompanyInfo(@FieldLabel("s") String stock);
}
