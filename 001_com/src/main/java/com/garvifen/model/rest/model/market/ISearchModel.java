/*
 * Declares one MarketAPI call that sends the search text under the parameter name word and yields
 * a BodyResponse of SearchBean.
 */
package com.garvifen.model.rest.model.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.SearchBean;
import com.garvifen.model.annotations.API;
import com.garvifen.model.annotations.ParamName;
import com.garvifen.model.rest.api.MarketAPI;

import rx.bn;

@API(MarketAPI.class)
public interface ISearchModel {

    /**
     * 搜索
     */
    bn<BodyResponse<SearchBean>> search(@ParamName("word") String word);
}
