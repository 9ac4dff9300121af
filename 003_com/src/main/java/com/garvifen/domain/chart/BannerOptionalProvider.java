/*
 * Serves banner lists and grouped optional lists by calling the injected BannerService and passing
 * each result through the inherited unwrapList helper, so callers get an Observable of a plain
 * list.
 */
package com.garvifen.domain.chart;

import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.api.market.BannerApi;
import com.garvifen.domain.market.BannerService;
import com.garvifen.domain.model.BannerBean;
import com.garvifen.domain.model.OptionalBean;
import rx.Observable;

import java.util.List;

public class BannerOptionalProvider extends BaseRepository implements BannerApi{

    /**
     * Package-private so the members injector in this package can assign it; it stays null until
     * injection has run.
     */
    BannerService service;

    @Override
    public Observable<List<OptionalBean>> getOptionalsByGroup(String category) {
         return unwrapList(service.getOptionalList(category));
    }

    @Override
    public Observable<List<BannerBean>> getBanners(String group) {
         return unwrapList(service.getBanners(group));
    }
}
