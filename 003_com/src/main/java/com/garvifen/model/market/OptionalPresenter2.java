/*
 * Fetches the optional-stock list and banners; each method builds its own OtherApi through
 * ApiFactory on every call and returns that API's Observable without further mapping.
 */
package com.garvifen.model.market;

import com.garvifen.domain.model.BannerBean;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.OptionalBean;
import com.garvifen.domain.market.BannerService;
import com.garvifen.model.net.ApiFactory;
import com.garvifen.model.net.ModelFactory;
import com.garvifen.model.rest.api.OtherApi;
import com.garvifen.model.rest.model.market.IOptionalModel;

import java.util.HashMap;
import java.util.Map;

public class OptionalPresenter2 implements BannerService {

    IOptionalModel optionalModel;

    @Override
    public rx.Observable<BodyResponse<OptionalBean>> getOptionalList(String params) {
        OtherApi otherApi = ApiFactory.create(OtherApi.class, ModelFactory.getInstance());
        // params must be JSON object text; it is parsed here on the calling thread, before any
        // Observable exists, not later on subscription.
        return otherApi.optional(com.alibaba.fastjson.JSON.parseObject(params));
    }

    @Override
    public rx.Observable<BodyResponse<BannerBean>> getBanners(String type) {
        //发起请求
        OtherApi otherApi = ApiFactory.create(OtherApi.class, ModelFactory.getInstance());

        //设置参数
        Map<String, String> params = new HashMap<>();
        // The banner request carries one entry keyed "t"; for type "home" the map sent is
        // {t=home}.
        params.put("t", type);
        return otherApi.loadBanner( params);
    }

}
