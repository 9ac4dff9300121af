/*
 * Sends watch-list requests. Each method parses its JSON string with fastjson into a JSONObject,
 * builds a new OtherApi client through ApiFactory, and returns the Observable from the matching
 * endpoint: addWatch calls watch, removeWatch calls unWatch and getWatch calls update.
 */
package com.garvifen.model.market;

import com.garvifen.domain.market.WatchService;
import com.garvifen.domain.model.WatchBean;
import com.garvifen.model.net.ApiFactory;
import com.garvifen.model.net.ModelFactory;
import com.garvifen.model.rest.api.OtherApi;
import com.garvifen.model.rest.model.market.IOptionalControlModel;

public class OptionalPresenter implements WatchService {
    OtherApi otherApi;

    IOptionalControlModel optionalControlModel;

    @Override
    public rx.Observable<WatchBean> addWatch(String json) {
        // Malformed JSON makes parseObject throw here, before any client is built or request made.
        com.alibaba.fastjson.JSONObject params =
                com.alibaba.fastjson.JSON.parseObject(json);

        // The field only keeps the most recent client; the returned Observable comes from the
        // client built in this call.
        otherApi =
                ApiFactory.create(
                        OtherApi.class,
                        ModelFactory.create() );

        return otherApi.watch(params);
    }

    @Override
    public rx.Observable<WatchBean> removeWatch(String json) {
        com.alibaba.fastjson.JSONObject params =
                com.alibaba.fastjson.JSON.parseObject(json);
        otherApi =
                ApiFactory.create(
                        OtherApi.class,
                        ModelFactory.create() );

        return otherApi.unWatch(params);
    }

    @Override
    public rx.Observable<WatchBean> getWatch(String json) {
        com.alibaba.fastjson.JSONObject params =
                com.alibaba.fastjson.JSON.parseObject(json);
        otherApi =
                ApiFactory.create(
                        OtherApi.class,
                        ModelFactory.create() );

        return otherApi.update(params);
    }
}
