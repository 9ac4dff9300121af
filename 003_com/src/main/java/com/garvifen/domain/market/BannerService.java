/*
 * RxJava calls returning BodyResponse lists: banners filtered by a type string, and OptionalBean
 * entries for a symbols string.
 */
package com.garvifen.domain.market;

import com.garvifen.domain.model.BannerBean;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.OptionalBean;

import rx.Observable;

/**
 * Service to get banners
 */
public interface BannerService {
    Observable<BodyResponse<BannerBean>> getBanners(String type);

    Observable<BodyResponse<OptionalBean>> getOptionalList(String symbols);

}
