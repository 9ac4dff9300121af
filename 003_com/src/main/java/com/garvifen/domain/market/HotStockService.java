package com.garvifen.domain.market;

import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.HotStockBean;

import rx.e_2;

/**
 * Takes no arguments; results arrive as a list of HotStockBean.
 */
public interface HotStockService {
    e_2<BodyResponse<HotStockBean>> getHotStocks();
}
