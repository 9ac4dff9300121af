/*
 * Market contract for the banners of a code and the optional stocks of a group, each as an
 * Observable list.
 */
package com.garvifen.domain.api.market;

import com.garvifen.domain.model.BannerBean;
import com.garvifen.domain.model.OptionalBean;

import java.util.List;

import rx.Observable;

public interface BannerApi {
    Observable<List<OptionalBean>> getOptionalsByGroup(String body);

    Observable<List<BannerBean>> getBanners(String code);
}
