package com.garvifen.domain.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.SearchBean;

import rx.e_2;

/**
 * The whole key goes in one string, and matches come back as a list.
 */
public interface SearchService {
    e_2<BodyResponse<SearchBean>> searchStock(String key);
}
