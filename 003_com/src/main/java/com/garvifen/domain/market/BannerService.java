package com.garvifen.domain.market;

import com.garvifen.domain.model.BannerBean;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.OptionalBean;

import rx.e_2;

/**
 * Service to get banners
 */
public interface BannerService {
    e_2<BodyResponse<BannerBean>> getBanners(String type);

    /**
     * Besides banners, this interface also fetches OptionalBean lists by symbols.
     */
    e_2<BodyResponse<OptionalBean>> getOptionalList(String symbols);

}
