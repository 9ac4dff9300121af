/*
 * Declares one MarketAPI search call that sends the text under the label "word" and returns
 * SearchBean in BodyResponse.
 */
package com.garvifen.model.rest.model.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.SearchBean;
import com.garvifen.model.annotation.FieldLabel;
import com.garvifen.model.annotation.TypeRef;
import com.garvifen.model.rest.api.MarketAPI;

import rx.Observable;

@TypeRef(type = MarketAPI.class)
public interface ISearchModel {
    Observable<BodyResponse<SearchBean>> search(@FieldLabel(value = "word") String word);
}
