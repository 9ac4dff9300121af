/*
 * Declares a single no-argument MarketAPI call whose bn carries a BodyResponse wrapping
 * EtfMoreBean.
 */
package com.garvifen.model.rest.model.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.EtfMoreBean;
import com.garvifen.model.annotations.API;
import com.garvifen.model.rest.api.MarketAPI;

import rx.bn;

@API(MarketAPI.class)
public interface IEtfMoreModel {

    bn<BodyResponse<EtfMoreBean>> getEtf();
}
